/*
 * Lets the user send either SOL or one SPL token from the wallet saved in preferences, and shows
 * both balances plus a USD value. The "isFrom" extra picks which of the two the screen sends.
 * Setup reads that extra, builds the Solana client for the saved network, wires the buttons and
 * starts a balance refresh. A send goes through form checks, then a fee lookup, then a
 * confirmation dialog, then callSendSol or callSendState, which rebuild the signing account from
 * the saved mnemonic, submit on an IO coroutine and refresh balances on success. Balance reads
 * also run on IO coroutines and post every view change back with runOnUiThread.
 */
package com.talbetra.states.version1.activity.send_state_sol

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySendStateSolBinding
import com.talbetra.states.version1.activity.qrscanner.QRScannerActivity
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog
import com.talbetra.states.version1.master.MethodMaster.fromLamport
import com.talbetra.states.version1.master.MethodMaster.isValidSolanaAddress
import com.talbetra.states.version1.master.MethodMaster.showAlert
import com.talbetra.states.version1.master.MethodMaster.showLoading
import com.talbetra.states.version1.master.MethodMaster.showToast
import com.talbetra.states.version1.master.MethodMaster.stringToWords
import com.talbetra.states.version1.master.MethodMaster.toLamport
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.solana.Solana
import com.solana.actions.sendSOL
import com.solana.actions.sendSPLTokens
import com.solana.api.getBalance
import com.solana.api.getFees
import com.solana.api.getTokenAccountBalance
import com.solana.core.DerivationPath
import com.solana.core.HotAccount
import com.solana.core.PublicKey
import com.solana.networking.HttpNetworkingRouter
import com.solana.networking.RPCEndpoint

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class SendStateSolActivity : AppCompatActivity() {
    var mBinding: ActivitySendStateSolBinding? = null
    var mContext: Context? = null
    /**
     * Only "send_state" and "send_sol" are acted on: they pick the labels, the dialog total and
     * the send method. Null or any other value leaves the layout's default labels, and the confirm
     * button then sends nothing.
     */
    private var isFrom: String? = null

    /**
     * Built once by setUpSolanaEndPoint. Every fee, balance and send call goes through it and is
     * skipped while it is null.
     */
    var solana: Solana? = null
    private var endpoint: RPCEndpoint? = null
    private var httpNetworkingRouter: HttpNetworkingRouter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_state_sol)
        mContext = this
        // Must run before preset, because preset reads isFrom to choose labels.
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        val bundle = intent?.extras
        if (bundle != null) {
            // When the key is missing, isFrom stays null.
            if (bundle.containsKey("isFrom")) {
                isFrom = bundle.getString("isFrom")
            }
        }
    }

    private fun preset() {

        val binding = mBinding
        val con = mContext
        if (binding != null && con != null) {
            binding.backPress.setOnClickListener { onBackPressed() }
            val selectedNetwork =
                Prefs.getString("solana_wallet_network", getString(R.string.mainnet))
            // The client has to exist before the balance fetch at the end of this method and
            // before any click handler can fire. With no saved preference, the mainnet string is
            // used.
            setUpSolanaEndPoint(selectedNetwork)
            if (isFrom == "send_state") {
                binding.sendHeading.text = con.getString(R.string.send_state)
                binding.sendType.text = con.getString(R.string.state)
                binding.tvFormText.text =
                    con.getString(R.string.please_fill_in_the_form_below_to_send_state)
                binding.tvSendButton.text = con.getString(R.string.send_state)
            } else if (isFrom == "send_sol") {
                binding.sendHeading.text = con.getString(R.string.send_sol)
                binding.sendType.text = con.getString(R.string.capital_sol)
                binding.tvFormText.text =
                    con.getString(R.string.please_fill_in_the_form_below_to_send_sol)
                binding.tvSendButton.text = con.getString(R.string.send_sol)
            }

            // Asks for the camera permission through Dexter. The scanner opens only when every
            // requested permission is granted; a denial does nothing.
            binding.qrCodeScanner.setOnClickListener {
                Dexter.withActivity(this@SendStateSolActivity)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report != null) {
                                if (report.areAllPermissionsGranted()) {
                                    val intent = Intent(mContext!!, QRScannerActivity::class.java)
                                    intent.putExtra("isFrom", "from_solana_wallet")
                                    // Request code 3 is the one onActivityResult matches to fill
                                    // the address field.
                                    startActivityForResult(intent, 3)
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            // Continues the request without a custom rationale, so the system
                            // prompt is shown again.
                            token?.continuePermissionRequest()
                        }

                    })
                    .check()
            }


            // Checks run in order, so the first failing rule picks the message: empty address,
            // empty amount, invalid address, then an unparsable amount. Any text that parses as a
            // BigDecimal passes the last check, for example "1e-3".
            binding.rlSend.setOnClickListener {
                mContext?.let { conText ->
                    if (binding.etAddress.getTextTrimed().isEmpty()) {
                        showToast(conText, "Please enter wallet Address")
                    } else if (binding.etAmount.getTextTrimed().isEmpty()) {
                        showToast(conText, "Please enter Amount")
                    } else if (!isValidSolanaAddress(binding.etAddress.text.toString().trim())) {
                        showToast(conText, "Please enter valid wallet Address")
                    } else if (binding.etAmount.text.toString().trim().toBigDecimalOrNull() == null) {
                        showToast(conText, "Please enter valid Amount")
                    } else {
                        sendCoin()
                    }
                }
            }

            // The indicator set here is cleared only in the USD price callbacks, which
            // getSolBalance reaches on both success and failure.
            binding.swipeRefreshLayout.setOnRefreshListener {
                binding.swipeRefreshLayout.setRefreshing(true)
                callGetWalletData()
            }
            binding.swipeRefreshLayout.setRefreshing(true)
            callGetWalletData()
        }
    }

    /**
     * Looks up the current fee before anything is sent, so the dialog can show it. Nothing happens
     * when the client or its api is null.
     */
    private fun sendCoin() {
        solana?.let { sol ->
            val api = sol.api
            api?.getFees {
                it.onSuccess { fee ->
                    val feeInSol = fromLamport(fee.feeCalculator.lamportsPerSignature.toDouble(), 9)
                    Log.e("Send SOL gas Fee: ", feeInSol)
                    // The fee callback may arrive off the main thread, and the dialog must be
                    // built on it.
                    runOnUiThread {
                        showTransactionConfirmationDialog(feeInSol)
                    }
                }
                it.onFailure { error ->
                    Log.e("Send SOL gas Fee: ", error.toString())
                    runOnUiThread {
                        // The alert offers no retry; OK only closes it, and the user taps send
                        // again.
                        this@SendStateSolActivity.showAlert(
                            "Something went wrong. Please try again after sometime..",
                            false,
                            object : ListnerAlertDialog {
                                override fun onOkayClick() {

                                }

                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows amount, fee and total, and starts the real send only from its send button.
     */
    private fun showTransactionConfirmationDialog(feeInSol: String) {
        mContext?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_transaction_confirmation)
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val cancel = dialog.findViewById<Button>(R.id.cancel)
            val send = dialog.findViewById<Button>(R.id.send)
            val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
            val tvGasFee = dialog.findViewById<TextView>(R.id.tvGasFee)
            val tvTotal = dialog.findViewById<TextView>(R.id.tvTotal)
            // The field already passed the BigDecimal check at the send button, so
            // BigDecimal(amount) below parses.
            val amount = mBinding?.etAmount?.text?.toString()!!.trim()
            // BigDecimal keeps the sum exact in decimal. For example, 0.1 + 0.000005 shows as
            // 0.100005 with no binary rounding noise. For a token send, the total is the token
            // amount alone, since the fee is in SOL.
            val total = if (isFrom == "send_state") BigDecimal(amount) else BigDecimal(amount).add(BigDecimal(feeInSol))
            tvAmount.text = amount
            tvGasFee.text = feeInSol
            tvTotal.text = total.toString()

            send.setOnClickListener {
                // Dismissed before the send starts, so a second tap cannot submit twice from this
                // dialog.
                dialog.dismiss()
                mBinding?.let { binding ->
                    if (isFrom == "send_state") {
                        callSendState(
                            binding.etAddress.text.toString().trim(),
                            binding.etAmount.text.toString().trim()
                        )
                    } else if (isFrom == "send_sol") {
                        callSendSol(
                            binding.etAddress.text.toString().trim(),
                            binding.etAmount.text.toString().trim()
                        )
                    }
                }
            }
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun callSendState(receiverAddress: String, amount: String) {
        // The loading dialog is shown on the main thread before the IO work starts. Both callback
        // branches dismiss it.
        val dialog = showLoading(this)
        CoroutineScope(Dispatchers.IO).launch {
            val mnemonicCode = Prefs.getString("mnemonic_code_solana", "")
            // Rebuilds the signer on every send from the saved mnemonic words, with an empty
            // passphrase.
            val wordList = stringToWords(mnemonicCode)
            // BIP44 path with coin type 501, the type registered for Solana. It must match the
            // path used to derive the saved wallet address, or the signer will not own the source
            // account.
            val account =
                HotAccount.fromMnemonic(
                    wordList,
                    "",
                    DerivationPath.BIP44_M_44H_501H_0H_OH
                )

            val amountSend = amount.toDouble()
            // The saved wallet address, not the derived account, is used as the owner of the
            // source token account.
            val stateAddress = Prefs.getString("wallet_address_solana", "")

            // Derives the associated token account for this owner and mint. The same owner and
            // mint always give the same address.
            val associatedToken =
                PublicKey.associatedTokenAddress(
                    PublicKey(stateAddress),
                    PublicKey("2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR")
                )

            solana?.action?.let { action ->
                val mintAddress =
                    PublicKey("2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR")
                val fromPublicKey =
                    associatedToken.address
                val destinationAddress =
                    PublicKey(receiverAddress)
                // Shadows the String parameter. From here on, amount is the value toLamport
                // returns for scale 3, while SOL sends use 9.
                val amount = toLamport(amountSend, 3)
                // Lets the send go ahead even when the destination has no token account for this
                // mint yet.
                val allowUnfundedRecipient = true
                action.sendSPLTokens(
                    mintAddress,
                    fromPublicKey,
                    destinationAddress,
                    amount,
                    allowUnfundedRecipient,
                    account,
                ) {
                    // Runs outside runOnUiThread, since callGetWalletData only launches IO
                    // coroutines.
                    it.onSuccess { hashCode ->
                        callGetWalletData()
                        runOnUiThread {
                            Log.e("Send SOL: ", hashCode)
                            dialog.dismiss()
                            mBinding?.let {
                                // Clears the form only after a confirmed send, so a failed send
                                // keeps what the user typed.
                                it.etAddress.setText("")
                                it.etAmount.setText("")
                            }
                            mContext?.let { context ->
                                showToast(context, "Transaction Successful")
                            }

                        }
                    }
                    // The library's error message is shown to the user as it is.
                    it.onFailure { error ->
                        runOnUiThread {
                            Log.e("Send SOL, Error: ", error.message.toString())
                            dialog.dismiss()
                            this@SendStateSolActivity.showAlert(
                                error.message.toString(),
                                false,
                                object : ListnerAlertDialog {
                                    override fun onOkayClick() {

                                    }
                                }
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as callSendState, but it moves native SOL to the receiver's address directly, with
     * no token account.
     */
    private fun callSendSol(receiverAddress: String, amount: String) {
        val dialog = showLoading(this)
        CoroutineScope(Dispatchers.IO).launch {
            val mnemonicCode = Prefs.getString("mnemonic_code_solana", "")
            val wordList = stringToWords(mnemonicCode)
            val account =
                HotAccount.fromMnemonic(
                    wordList,
                    "",
                    DerivationPath.BIP44_M_44H_501H_0H_OH
                )
            val amountSend = amount.toDouble()

            // If the client is null, the loading dialog shown above is never dismissed.
            solana?.action?.let { action ->
                action.sendSOL(
                    account,
                    PublicKey(receiverAddress),
                    toLamport(amountSend, 9)
                ) {
                    it.onSuccess { hashCode ->
                        callGetWalletData()
                        runOnUiThread {
                            Log.e("Send SOL: ", hashCode)
                            dialog.dismiss()
                            mBinding?.let {
                                it.etAddress.setText("")
                                it.etAmount.setText("")
                            }
                            mContext?.let { context ->
                                showToast(context, "Transaction Successful")
                            }

                        }
                    }
                    it.onFailure { error ->
                        runOnUiThread {
                            Log.e("Send SOL, Error: ", error.message.toString())
                            dialog.dismiss()
                            this@SendStateSolActivity.showAlert(
                                error.message.toString(),
                                false,
                                object : ListnerAlertDialog {
                                    override fun onOkayClick() {

                                    }
                                }
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * Launches two independent coroutines, so their order does not matter. Neither one waits for
     * the other.
     */
    internal fun callGetWalletData() {
        getSolBalance()
        getStateBalance()
    }

    private fun getSolBalance() {
        CoroutineScope(Dispatchers.IO).launch {
            // Without a client, nothing updates, including the refresh indicator.
            val api = solana?.api ?: return@launch
            val walletAddress = Prefs.getString("wallet_address_solana", "")
            val account = PublicKey(walletAddress)

            api.getBalance(account)
                .onSuccess { balance ->
                    runOnUiThread {
                        Log.e("Fetching Balance: ", fromLamport(balance.toDouble(), 9))
                        mBinding?.solBalance?.text = fromLamport(balance.toDouble(), 9)
                        // The USD value uses the same formatted string that is shown as the SOL
                        // balance.
                        callGetSolUSDPriceApi(fromLamport(balance.toDouble(), 9))
                    }
                }
                .onFailure { error ->
                    runOnUiThread {
                        Log.e("Fetching Balance Error: ", error.message.toString())
                        // Falls back to 0.0 and still calls the price API, so the USD line shows
                        // $0.0 and the refresh indicator stops.
                        mBinding?.solBalance?.text = "0.0"
                        callGetSolUSDPriceApi("0.0")
                    }
                }
        }
    }

    /**
     * Fetches the SOL price from CoinGecko, which answers in the form {"solana":{"usd":price}}.
     * That price multiplied by the balance gives the USD line.
     */
    private fun callGetSolUSDPriceApi(solBalance: String) {
        mContext?.let { context ->
            context.masterAPI(
                "https://api.coingecko.com/api/v3/simple/price?ids=solana&vs_currencies=usd",
                null,
                null,
                null,
                false,
                true,
                object : ResponseListner {
                    override fun onFailure() {
                        // On a network failure, the indicator stops and the USD line resets.
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        mBinding?.usdBalance?.text = String.format("%s%s", "\$", "0.0")
                    }

                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        // Cleared for every status, so a non-success response still ends the
                        // refresh and leaves the old USD text.
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                // Sits outside the try, so a body without these keys is not caught
                                // by the handler below.
                                val solValue = rootObject.getJSONObject("solana").getDouble("usd")

                                // Catches a failure to parse solBalance or to format the result.
                                // In that case the previous USD text stays.
                                try {
                                    val balanceInUSD =
                                        BigDecimal(solBalance).multiply(BigDecimal(solValue.toString()))
                                    Log.d("Wallet Balance USD Solana=", "$balanceInUSD")
                                    mBinding?.usdBalance?.text =
                                        String.format("%s%.2f", "\$", "$balanceInUSD".toFloat())
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }

                            else -> {

                            }
                        }

                    }
                }
            )
        }
    }

    /**
     * Reads the token balance from the wallet's associated token account for the fixed mint. That
     * is the same account callSendState sends from.
     */
    private fun getStateBalance() {
        CoroutineScope(Dispatchers.IO).launch {
            val stateAddress = Prefs.getString("wallet_address_solana", "")
            val associatedToken =
                PublicKey.associatedTokenAddress(
                    PublicKey(stateAddress),
                    PublicKey("2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR")
                )
            val api = solana?.api ?: return@launch
            // Any failure, for example an RPC error, shows 0.0.
            api.getTokenAccountBalance(associatedToken.address)
                .onSuccess { balance ->
                    runOnUiThread {
                        Log.e("Fetching SPL Token Balance: ", balance.uiAmountString)
                        // uiAmountString is the RPC's amount already scaled by the mint's
                        // decimals, so it is shown without conversion.
                        mBinding?.stateBalance?.text = balance.uiAmountString
                    }
                }
                .onFailure { error ->
                    runOnUiThread {
                        Log.e("Fetching SPL Balance Error: ", error.message.toString())
                        mBinding?.stateBalance?.text = "0.0"
                    }
                }
        }
    }

    /**
     * Only an exact match with the devnet string selects devnet. Every other value, including
     * unknown ones, selects mainnet beta.
     */
    private fun setUpSolanaEndPoint(selectedNetwork: String) {
        endpoint =
            if (selectedNetwork == getString(R.string.devnet)) {
                RPCEndpoint.devnetSolana
            } else {
                RPCEndpoint.mainnetBetaSolana
            }
        httpNetworkingRouter = HttpNetworkingRouter(endpoint!!)
        solana = Solana(httpNetworkingRouter!!)

    }

    /**
     * Only a successful result with request code 3, the QR scanner, is handled. The scanned
     * "wallet_address" replaces the address field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3 -> {
                    mBinding?.etAddress?.setText(data?.getStringExtra("wallet_address"))
                }
            }
        }
    }

}
