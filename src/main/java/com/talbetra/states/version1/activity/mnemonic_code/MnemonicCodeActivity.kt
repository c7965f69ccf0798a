/*
 * Generates a random English BIP39 recovery phrase, shows it, and lets the user switch between 12
 * and 24 words, copy it and move on to ConfirmMnemonicCodeActivity. onCreate reads the launch
 * extras before preset wires the views, so isFrom is known before any button works. The mnemonic
 * field holds whatever phrase was shown last, and each word-count switch replaces it, so that is
 * the phrase sent forward. When the confirm screen returns successfully, its confirmed phrase is
 * passed back to this activity's caller and the activity closes.
 */
package com.talbetra.states.version1.activity.mnemonic_code

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityMnemonicCodeBinding
import com.talbetra.states.version1.activity.confirm_mnemonic_code.ConfirmMnemonicCodeActivity
import com.talbetra.states.version1.master.MethodMaster
import io.github.novacrypto.bip39.MnemonicGenerator
import io.github.novacrypto.bip39.Words
import io.github.novacrypto.bip39.wordlists.English
import java.io.File
import java.security.SecureRandom
import org.web3j.crypto.Bip39Wallet
import org.web3j.crypto.WalletUtils

class MnemonicCodeActivity : AppCompatActivity() {
    private var mBinding: ActivityMnemonicCodeBinding? = null
    private var wallet: Bip39Wallet? = null
    private var file: File? = null
    private var mContext: Context? = null
    private var mnemonic: String? = null
    private var isFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mnemonic_code)
        mContext = this

        initMetaData()
        preset()
    }

    private fun initMetaData() {
        isFrom = intent.getStringExtra("isFrom")
        // This value is replaced by the phrase preset generates, so the incoming extra is not what
        // gets shown or sent on.
        mnemonic = intent.getStringExtra("mnemonic_code_ethereum")
    }

    private fun preset() {
        if (mBinding != null) {
            mBinding!!.backPress.setOnClickListener { onBackPressed() }

            // The app's own "STATE Wallet" folder is created if absent and is where
            // callCreateWallet writes the wallet file.
            file = File(filesDir, "STATE Wallet")
            if (!file!!.exists()) file!!.mkdirs()

            // The box is checked before the change listener is attached, so no callback fires here
            // and the first phrase is generated explicitly on the next line.
            mBinding!!.rb12Words.isChecked=true
            generateMnemonicCode(Words.TWELVE.byteLength())

            // Every switch makes a fresh phrase from new entropy, so switching back to 12 words
            // does not restore the earlier phrase.
            mBinding!!.rgWordSelection.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb12Words ->
                        generateMnemonicCode(Words.TWELVE.byteLength())
                    R.id.rb24Words ->
                        generateMnemonicCode(Words.TWENTY_FOUR.byteLength())
                    else ->
                        generateMnemonicCode(Words.TWELVE.byteLength())
                }
            }

            // Copies the displayed text, trimmed, rather than the mnemonic field, and both hold
            // the same phrase after each generation.
            mBinding!!.copy.setOnClickListener {
                if (mContext != null) {
                    MethodMaster.copyToClipboard(
                        mContext!!,
                        mBinding!!.tvMnemonic.text.toString().trim()
                    )
                }
            }
            mBinding!!.rlNext.setOnClickListener { goNextScreen() }
        }
    }

    private fun goNextScreen() {
        val cIntent = Intent(mContext, ConfirmMnemonicCodeActivity::class.java)
        cIntent.putExtra("mnemonic_code_ethereum", mnemonic)
        cIntent.putExtra("isFrom", isFrom)
        startActivityForResult(cIntent, 1)
    }

    /**
     * The argument is an entropy length in bytes: under BIP39, 16 bytes (128 bits) give 12 words
     * and 32 bytes (256 bits) give 24.
     */
    private fun generateMnemonicCode(wordCount: Int) {
        val result = StringBuilder()
        val entropy = ByteArray(wordCount)
        SecureRandom().nextBytes(entropy)
        val mnemonicGenerator = MnemonicGenerator(English.INSTANCE)
        // The generator writes the phrase through the callback in pieces, which append collects
        // into one string.
        mnemonicGenerator.createMnemonic(entropy, result::append)
        mnemonic = result.toString()
        mBinding?.tvMnemonic?.text = mnemonic
    }

    private fun callCreateWallet() {

        if (isFrom == "from_ethereum_wallet") {
            try {
                wallet = WalletUtils.generateBip39WalletFromMnemonic("", mnemonic, file)
                val cIntent = Intent(mContext, ConfirmMnemonicCodeActivity::class.java)
                cIntent.putExtra("mnemonic_code_ethereum", mnemonic)
                cIntent.putExtra("isFrom", isFrom)
                startActivityForResult(cIntent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (isFrom == "from_solana_wallet") {
            val cIntent = Intent(mContext, ConfirmMnemonicCodeActivity::class.java)
            cIntent.putExtra("mnemonic_code_ethereum", mnemonic)
            cIntent.putExtra("isFrom", isFrom)
            startActivityForResult(cIntent, 1)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches goNextScreen. If the mnemonic_code extra is missing, the method
        // returns early and this screen stays open without setting a result.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val mMnemonicCode = data?.getStringExtra("mnemonic_code") ?: return
            val setData = Intent()
            setData.putExtra("mnemonic_code", mMnemonicCode)
            setResult(RESULT_OK, setData)
            finish()
        }
    }
}
