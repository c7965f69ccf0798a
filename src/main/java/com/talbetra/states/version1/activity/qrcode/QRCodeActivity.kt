/*
 * Picks a stored wallet address from Prefs, shows it as text and, when it is non-empty, draws it
 * into a square bitmap through ZXing's QRCodeWriter. The Prefs key depends on the isFrom extra,
 * and qrCode turns the encoded bit matrix into a black-and-white ARGB bitmap one pixel at a time.
 */
package com.talbetra.states.version1.activity.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityQrcodeBinding

/**
 * Shows the wallet's receive address (ETH, or Solana when isFrom is from_solana_wallet) as a QR code.
 */
class QRCodeActivity : AppCompatActivity() {
    private var mBinding: ActivityQrcodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode)
        // Any other isFrom value, including a missing extra, falls back to the ETH key.
        val address = if (intent.getStringExtra("isFrom") == "from_solana_wallet") {
            Prefs.getString("wallet_address_solana", "")
        } else {
            Prefs.getString("wallet_address", "")
        }
        mBinding?.let {
            it.backPress.setOnClickListener { finish() }
            it.tvAddress.text = address
            // An empty address leaves the image view as it is, because QRCodeWriter rejects empty
            // contents.
            if (address.isNotEmpty()) it.ivQrCode.setImageBitmap(qrCode(address, 512))
        }
    }

    private fun qrCode(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Pixels are row-major: in a 512-wide matrix, cell x=3, y=2 lands at 2*512+3 =
                // 1027.
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
