/*
 * Opens the system image picker on first creation, decodes the chosen picture with ZXing and
 * finishes with the decoded text as the result. onCreate only starts the picker, and
 * onActivityResult does the rest before it finishes. decode goes from bitmap to ARGB pixels, then
 * to a luminance source, then to a binarized bitmap for QRCodeReader.
 */
package com.talbetra.states.version1.activity.qrscanner

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityQrscannerBinding
import com.talbetra.states.version1.master.MethodMaster

/**
 * Stand-in for a camera scanner: the user picks a picture of a QR code, whose text is returned as
 * wallet_address.
 */
class QRScannerActivity : AppCompatActivity() {
    private val pickImageRequest = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityQrscannerBinding>(this, R.layout.activity_qrscanner)
        // A recreated activity, for example after rotation, skips this so a second picker is not
        // opened.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickImageRequest)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or another request code reaches finish without setResult, so the caller
        // gets RESULT_CANCELED.
        if (requestCode == pickImageRequest && resultCode == RESULT_OK && uri != null) {
            val text = decode(uri)
            if (text != null) {
                setResult(RESULT_OK, Intent().putExtra("wallet_address", text))
            } else {
                // No result is set here either, so the caller also sees RESULT_CANCELED after the
                // toast.
                MethodMaster.showToast(this, getString(R.string.no_qr_code_found))
            }
        }
        finish()
    }

    private fun decode(uri: Uri): String? {
        return try {
            // An image that BitmapFactory cannot read gives null; use closes the stream either
            // way.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: return null
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            // When no QR code is found, QRCodeReader throws, and the catch below turns that into
            // null.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
