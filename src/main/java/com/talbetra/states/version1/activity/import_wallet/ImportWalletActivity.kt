package com.talbetra.states.version1.activity.import_wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityImportWalletBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.getTextTrimed
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

//Purpose:-
//This class is used for import wallet for any type via mnemonic or private key, and process it
class ImportWalletActivity : AppCompatActivity() {

    private var mContext: Context? = null
    private var mBinding: ActivityImportWalletBinding? = null
    private var isFrom: String? = null

    //onCreate
     //Purpose:-
     //This is called when user open this screen,and perform various start operations like, initalize xml file to bindview,etc allocations and enable operations
     //Parameter:-
     //savedInstanceState -  store instance state of app at the time onCreate called
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_import_wallet)
        mContext = this
        initMetaData()
        preset()
    }

    //initMetaData
     //Purpose:-
     //This GET data came from another activity on successfully redirection
    private fun initMetaData() {
        // Only "from_ethereum_wallet" takes the Ethereum path on mnemonic import. Any other value,
        // including null, is handled as Solana there. For values other than the two known ones,
        // rbGroup keeps its layout visibility.
        isFrom = intent.getStringExtra("isFrom")
    }

    //preset
     //Purpose:-
     //This method is used to process topics related to importing the wallet

    private fun preset() {
        mBinding?.let {
            it.backPress.setOnClickListener {
                onBackPressed()
            }

            //If user want to import from ethereum, show two option, mnemonic and private key
            //If user want to import from solana, show only mnemonic option
            if (isFrom == "from_ethereum_wallet") {
                it.rbGroup.visibility = View.VISIBLE
            } else if (isFrom == "from_solana_wallet") {
                it.rbGroup.visibility = View.GONE
            }

            //When select mnemonic or private key
            it.rbMnemonic.setOnClickListener { _ ->
                it.rbMnemonic.isChecked = true
                it.etmemonic.visibility = View.VISIBLE
                it.etPrivateKey.visibility = View.GONE
                // The hidden field is cleared so a secret typed earlier does not stay in the form
                // after switching modes.
                it.etPrivateKey.setText("")
            }
            it.rbPrivateKey.setOnClickListener { _ ->
                it.rbPrivateKey.isChecked = true
                it.etPrivateKey.visibility = View.VISIBLE
                it.etmemonic.visibility = View.GONE
                // Same clearing as above, for the mnemonic field when the private key mode is
                // picked.
                it.etmemonic.setText("")
            }


            //Work after click on import
            it.rlImportWallet.setOnClickListener { _ ->
                //If use selecting mnemonic
                if (it.rbMnemonic.isChecked) {
                    // The choice of branch follows which radio button is checked, not which field
                    // has text.
                    if (getTextTrimed(it.etmemonic).isEmpty()) {
                        MethodMaster.showToast(
                            this@ImportWalletActivity,
                            getString(R.string.please_enter_mnemonic_code)
                        )
                    } else {
                        // The text is trimmed first, because stray spaces at the ends would make
                        // the BIP-39 word check fail.
                        callImportWalletUsingMnemonicCode(it.etmemonic.text.toString().trim())
                    }
                } //If use selecting private key
                else if (it.rbPrivateKey.isChecked) {
                    if (getTextTrimed(it.etPrivateKey).isEmpty()) {
                        MethodMaster.showToast(
                            this@ImportWalletActivity,
                            getString(R.string.please_enter_private_key)
                        )
                    } else {
                        callImportWalletUsingPrivateKey(it.etPrivateKey.text.toString().trim())
                    }
                }
            }
        }
    }


    //callImportWalletUsingMnemonicCode
     //Purpose:-
     //This method is used to import wallet using mnemonic
     //Parameter:-
     //mnemonicCode - mnemonic code entered by user
    private fun callImportWalletUsingMnemonicCode(mnemonicCode: String) {
        //Mnemonic validation check
        if (MnemonicUtils.validateMnemonic(mnemonicCode)) {
            //Ethereum wallet section
            if (isFrom == "from_ethereum_wallet") {
                val credentialsBip39 = WalletUtils.loadBip39Credentials("", mnemonicCode!!)
                val walletAddress = credentialsBip39?.address
                if (walletAddress != null) {
                    Log.d("WalletAddress ", walletAddress)
                }
                // The flag is stored before the result is returned, so it stays set even if the
                // caller ignores the result.
                Prefs.putBoolean("isCreatedOrImported", true)
                //Set mnemonic code and import wallet address and return back to previous screen
                val intent = Intent()
                intent.putExtra("wallet_address", walletAddress)
                // Ethereum returns the address plus "mnemonic_code_ethereum", while Solana returns
                // only "mnemonic_code". The caller must read the key that matches its own flow.
                intent.putExtra("mnemonic_code_ethereum", mnemonicCode)
                setResult(RESULT_OK, intent)
                finish()


            }
            //Solana wallet section
            else {
                //Set mnemonic code and return back to previous screen
                val intent = Intent()
                intent.putExtra("mnemonic_code", mnemonicCode)
                setResult(RESULT_OK, intent)
                finish()
            }

        } else {
            mContext?.let {
                MethodMaster.showToast(
                    it,
                    getString(R.string.please_enter_valid_mnemonic_code)
                )
            }
        }
    }

    //callImportWalletUsingPrivateKey
     //Purpose:-
     //This method is used to import wallet using private key
     //Parameter:-
     //privateKey - private key entered by user
    private fun callImportWalletUsingPrivateKey(privateKey: String) {
        //Private key validation check
        if (WalletUtils.isValidPrivateKey(privateKey)) {
            val credential =
                Credentials.create(privateKey)
            val walletAddress = credential?.address
            if (walletAddress != null) {
                Log.d("WalletAddress ", walletAddress)
            }
            Prefs.putBoolean("isCreatedOrImported", true)
            //Set private key and import wallet address and return back to previous screen
            val intent = Intent()
            intent.putExtra("wallet_address", walletAddress)
            // The key goes back as 64 hex digits without the 0x prefix, leading zeros kept: "0x00ab…"
            // comes back as "00ab…".
            intent.putExtra("private_key", credential?.ecKeyPair?.privateKey?.let { Numeric.toHexStringNoPrefixZeroPadded(it, Keys.PRIVATE_KEY_LENGTH_IN_HEX) })
            setResult(RESULT_OK, intent)
            finish()

        } else {
            // Both invalid paths only show a toast. No result is set and the screen stays open for
            // another try.
            mContext?.let {
                MethodMaster.showToast(
                    it,
                    getString(R.string.please_enter_valid_private_key)
                )
            }
        }
    }
}
