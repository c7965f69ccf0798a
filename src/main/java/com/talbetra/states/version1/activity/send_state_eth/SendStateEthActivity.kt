/*
 * Runs a send screen that moves either ether or a token held by a fixed contract from a wallet
 * whose keys arrive in the launching intent. onCreate reads the extras, then preset builds the
 * Web3j client and the signing credentials, labels the screen for the chosen mode, wires the
 * buttons and loads balances on a worker thread. callGetWalletData reads the token and ether
 * balances over JSON-RPC, then asks a price API to turn the ether balance into dollars. Each send
 * path reads the nonce and gas price off the main thread, shows a confirmation dialog on the UI
 * thread, then signs, broadcasts and polls for the receipt on another worker thread.
 */
package com.talbetra.states.version1.activity.send_state_eth

import android.Manifest
import android.app.Activity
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
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySendStateEthBinding
import com.talbetra.states.version1.activity.qrscanner.QRScannerActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.model.LatestPriceETH
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ServerSetting
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.Request
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import org.web3j.utils.Convert
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.util.HashMap
import java.util.Optional

/**
 * web3 and credentials are filled in preset before any button or balance load is wired. Every
 * balance and send method depends on that order, and several dereference web3 with !!.
 */
class SendStateEthActivity : AppCompatActivity() {
    /**
     * Set once in onCreate. Methods reach views through it inside let blocks, so they do nothing
     * while it is null.
     */
    private var mBinding: ActivitySendStateEthBinding? = null
    /**
     * Holds this activity, so the null checks around it pass once onCreate has run.
     */
    var mContext: Context? = null
    /**
     * Holds the last address returned by the QR scanner; it is only copied into the address field.
     */
    private var address: String? = null
    /**
     * Selects the mode: "send_state" sends the token and "send_eth" sends ether. Any other value
     * leaves the layout's default texts, and the send button then does nothing after validation.
     */
    private var isFrom: String? = null
    /**
     * Read from the extras. preset uses it only when privateKey is the empty string.
     */
    private var mnemonic: String? = null
    /**
     * When this is not the empty string, preset builds the credentials straight from it.
     */
    private var privateKey: String? = null
    /**
     * Signs every transfer. Its address is the sender used for the nonce and for gas estimation,
     * while both balances are read for the "wallet_address" preference.
     */
    private var credentials: Credentials? = null
    /**
     * Ether balance as a decimal string in ether units, or "0" after a failed read.
     */
    private var balanceETH: String? = null
    /**
     * Token balance as a decimal string scaled by 10^18, or "0" after a failed read.
     */
    private var balanceSTATE: String? = null
    /**
     * Product of the ether balance and the fetched dollar price, kept as a BigDecimal string.
     */
    private var balanceUSD: String? = null
    /**
     * Built in preset. All balance reads, gas queries, signing and polling go through this single
     * client.
     */
    private var web3: Web3j? = null
    /**
     * This fixed gas limit signs the plain ether transfer. Both confirmation dialogs work out
     * the fee they show from it; the token transfer is signed with the node's gas estimate.
     */
    private val gasLimit = 21000
    /**
     * Network name from the "wallet_network" preference, used as the host prefix of the node URL
     * in preset.
     */
    private var walletNetwork: String = ""

    /**
     * The binding must exist and the extras must be read before preset runs, because preset writes
     * to the views and chooses the credentials from those extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_send_state_eth
        ) as ActivitySendStateEthBinding?
        mContext = this
        initMetaData()
        preset()
    }

    /**
     * Each extra is read only when its key is present, so a missing key leaves its field null.
     */
    private fun initMetaData() {
        intent?.extras?.let {
            if (it.containsKey("isFrom")) {
                isFrom = it.getString("isFrom")
            }
        }


        intent?.extras?.let {
            if (it.containsKey("mnemonic_code_ethereum")) {
                mnemonic = it.getString("mnemonic_code_ethereum")
            }
        }

        intent?.extras?.let {
            if (it.containsKey("private_key")) {
                privateKey = it.getString("private_key")
            }
        }
    }

    /**
     * Runs once from onCreate. Does nothing if the binding or the context is still null.
     */
    private fun preset() {
        mBinding?.let { mBinding ->
            mContext?.let { mContext ->
                walletNetwork = Prefs.getString(
                    "wallet_network",
                    getString(R.string.mainnet)
                )
                // The URL is put together from the saved network name and passed through
                // ServerSetting.url before the HTTP client uses it.
                web3 = Web3j.build(HttpService(ServerSetting.url("https://$walletNetwork.infura.io/v3/YOUR_INFURA_PROJECT_ID")))
                // An empty private key selects the mnemonic path, where loadBip39Credentials gets
                // the mnemonic and the empty string shown as its password. Any other key string
                // builds the credentials directly.
                credentials = if (privateKey.equals("")) {
                    WalletUtils.loadBip39Credentials(
                        "",
                        mnemonic
                    )
                } else {
                    Credentials.create(privateKey)
                }

                // The worker thread exists so that the callGetWalletData call at its end can make
                // blocking network calls. View text changes are posted back to the UI thread.
                Thread {
                    runOnUiThread {
                    // Only the two known modes change the heading, unit label, form text and
                    // button text.
                    if (isFrom == "send_state") {
                        mBinding.sendHeading.text = mContext.getString(R.string.send_state)
                        mBinding.sendType.text = mContext.getString(R.string.state)
                        mBinding.tvFormText.text =
                            mContext.getString(R.string.please_fill_in_the_form_below_to_send_state)
                        mBinding.tvSendButton.text = mContext.getString(R.string.send_state)
                    } else if (isFrom == "send_eth") {
                        mBinding.sendHeading.text = mContext.getString(R.string.send_eth)
                        mBinding.sendType.text = mContext.getString(R.string.eth)
                        mBinding.tvFormText.text =
                            mContext.getString(R.string.please_fill_in_the_form_below_to_send_eth)
                        mBinding.tvSendButton.text = mContext.getString(R.string.send_eth)
                    }
                    }

                    mBinding.backPress.setOnClickListener {
                        onBackPressed()
                    }

                    // Camera permission is requested through Dexter. Only a full grant opens the
                    // scanner, under request code 3, which onActivityResult matches. A denial does
                    // nothing.
                    mBinding.qrCodeScanner.setOnClickListener {
                        Dexter.withActivity(this)
                            .withPermissions(Manifest.permission.CAMERA)
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                    if (report?.areAllPermissionsGranted() == true) {
                                        val intent = Intent(this@SendStateEthActivity.mContext, QRScannerActivity::class.java)
                                        intent.putExtra(
                                            "isFrom",
                                            "from_ethereum_wallet"
                                        )
                                        startActivityForResult(intent, 3)
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>?,
                                    token: PermissionToken?
                                ) {
                                    // Continuing the token lets the permission request go ahead
                                    // after a rationale instead of stopping there.
                                    token?.continuePermissionRequest()
                                }
                            }).check()
                    }

                    // Both senders receive the trimmed address and amount. Nothing is sent unless
                    // every check passes and the mode is one of the two known values.
                    mBinding.rlSend.setOnClickListener {
                        this@SendStateEthActivity.mContext?.let {
                            // Checks run in order: empty address, then empty amount, then address
                            // format, then the amount's number format.
                            if (getTextTrimed(mBinding.etAddress).isEmpty()) {
                                MethodMaster.showToast(it, "Please enter wallet Address")
                            } else if (getTextTrimed(mBinding.etAmount).isEmpty()) {
                                MethodMaster.showToast(it, "Please enter Amount")
                            } else if (!WalletUtils.isValidAddress(mBinding.etAddress.text.toString().trim())) {
                                MethodMaster.showToast(it, "Please enter valid wallet Address")
                            } else if (getTextTrimed(mBinding.etAmount).toBigDecimalOrNull() == null) {
                                MethodMaster.showToast(it, "Please enter valid Amount")
                            } else {
                                if (isFrom == "send_state") {
                                    callSendState(
                                        mBinding.etAddress.text.toString().trim(),
                                        mBinding.etAmount.text.toString().trim()
                                    )
                                } else if (isFrom == "send_eth") {
                                    callSendETH(
                                        mBinding.etAddress.text.toString().trim(),
                                        mBinding.etAmount.text.toString().trim()
                                    )
                                }
                            }
                        }
                    }

                    // The refresh starts its own thread because callGetWalletData blocks on
                    // network calls. The spinner is turned off later, inside the price API
                    // callback.
                    mBinding.swipeRefreshLayout.setOnRefreshListener {
                        mBinding.swipeRefreshLayout.isRefreshing = true
                        Thread { callGetWalletData() }.start()

                    }
                    // The spinner is shown for the first load, and then the balances load on this
                    // same worker thread.
                    runOnUiThread { mBinding.swipeRefreshLayout.isRefreshing = true }
                    callGetWalletData()
                }.start()
            }
        }
    }


    /**
     * Must run off the main thread, since both balance reads block. It reads the token balance,
     * then the ether balance, then hands the ether balance to the price request. The balance texts
     * are posted to the UI thread afterwards.
     */
    private fun callGetWalletData() {
        mBinding?.let { mBinding ->
            balanceSTATE = getStateBalance()
            balanceETH = getETHBalance()
            // The cast holds because getETHBalance returns "0" on failure, never null.
            callGetUSDPriceApi(balanceETH as String)

            runOnUiThread {
                // The "0" fallback matters only if the fields were null; after the two reads above
                // they always hold a string.
                mBinding.ethBalance.text = balanceETH ?: "0"
                mBinding.stateBalance.text = balanceSTATE ?: "0"

            }
        }
    }


    /**
     * Asks the price API for the ether price in dollars and multiplies it by the given ether
     * balance. Every answer clears the refresh spinner.
     */
    private fun callGetUSDPriceApi(ethBalance: String) {
        val map: HashMap<String, RequestBody> = HashMap()
        // The request is sent as the parameters module=stats and action=ethprice, together with an
        // API key.
        putSmart(map, "module", "stats")
        putSmart(map, "action", "ethprice")
        putSmart(map, "apikey", "YOUR_ETHERSCAN_API_KEY")



        masterAPI(
            this,
            "https://api.etherscan.io/api",
            map,
            null,
            null,
            true,
            false,
            object : ResponseListner {
                override fun onResponse(
                    status: EnumStatus,
                    message: String,
                    rootObject: JSONObject
                ) {
                    // Cleared before the status is checked, so the spinner stops on success,
                    // failure and token errors alike.
                    mBinding?.swipeRefreshLayout?.isRefreshing = false
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            val metaDataPrice: LatestPriceETH? =
                                Gson().fromJson(rootObject.toString(), LatestPriceETH::class.java)
                            try {
                                // Example: balance "0.5" and ethusd "2000" give "1000.0", shown as
                                // "$1000.00". A missing price passes null to multiply, which
                                // throws, and the catch leaves the dollar text unchanged.
                                balanceUSD = BigDecimal(ethBalance)
                                    .multiply(metaDataPrice?.result?.ethusd?.let { BigDecimal(it) })
                                    .toString()
                                Log.d("Wallet Balance USD =", balanceUSD!!)

                                mBinding?.usdBalance?.text =
                                    String.format("%s%.2f", "$", balanceUSD?.toFloat())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // The alert shows the server message. Its OK button does nothing further.
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(
                                this@SendStateEthActivity,
                                message,
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })
                        }

                        // On a token error, pressing OK logs the user out fully through
                        // MethodMaster.
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(
                                this@SendStateEthActivity,
                                message,
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@SendStateEthActivity, true)
                                    }
                                })
                        }
                        else -> {

                        }
                    }
                }

                // A failed request only stops the spinner, so the dollar text keeps its old value.
                override fun onFailure() {
                    runOnUiThread { mBinding?.swipeRefreshLayout?.isRefreshing = false }


                }
            })
    }

    /**
     * Reads the balance at the latest block and converts it from wei to ether. For example,
     * 1500000000000000000 wei becomes "1.5". Any exception, including an unset web3, yields "0".
     */
    private fun getETHBalance(): String {
        try {
            // Uses the address saved under "wallet_address", not credentials.address, and waits on
            // the future with get(), so the calling thread blocks.
            val balance: EthGetBalance? = web3!!.ethGetBalance(
                Prefs.getString("wallet_address", ""),
                DefaultBlockParameterName.LATEST
            )
                .sendAsync().get()

            Log.d("Wallet Balance ETH =", "${balance!!.balance}")
            return Convert.fromWei(balance.balance.toString(), Convert.Unit.ETHER).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return "0"
        }
    }

    /**
     * Calls the token contract's balanceOf for the stored wallet address and scales the result the
     * same way as ether. Any exception yields "0".
     */
    private fun getStateBalance(): String {
        try {
            // balanceOf takes one address and returns a uint256. FunctionEncoder turns this into
            // the call data for eth_call.
            val function: Function = Function(
                "balanceOf",
                listOf(Address(Prefs.getString("wallet_address", ""))),
                listOf(object : TypeReference<Uint256>() {})
            )
            val encodedFunction: String = FunctionEncoder.encode(function)
            // eth_call runs read-only at the latest block. Nothing is signed and no gas is paid.
            // The from field is the same stored address.
            val call: Request<*, EthCall?>? = web3?.ethCall(
                Transaction.createEthCallTransaction(
                    Prefs.getString(
                        "wallet_address",
                        ""
                    ),
                    "0x00C2999c8B2AdF4ABC835cc63209533973718eB1",
                    encodedFunction
                ),
                DefaultBlockParameterName.LATEST
            )
            val response: EthCall? = call?.send()
            // The hex return value is read as an unsigned integer and divided by 10^18. For
            // example, 2500000000000000000 becomes "2.5".
            val balanceBI = Numeric.toBigInt(response?.value)
            val balance: BigDecimal =
                Convert.fromWei(balanceBI.toString(), Convert.Unit.ETHER)
            Log.d("Wallet Balance State =", "$balance")
            return balance.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return "0"
        }
    }

    /**
     * Runs the whole ether send. The first worker prepares the nonce, the amount in wei and the
     * fee, the UI thread shows the confirmation, and a second worker signs, sends and waits for
     * the receipt.
     */
    private fun callSendETH(toAddress: String, amount: String) {
        mBinding?.let { mBinding ->
            Thread {
            try {
            // The count of transactions already sent from the signing address. It is captured here
            // and reused when the user confirms later.
            val nonce: BigInteger = web3!!.ethGetTransactionCount(
                credentials?.address,
                DefaultBlockParameterName.LATEST
            ).send().transactionCount

            // Convert.toWei multiplies by 10^18, so "1.5" becomes 1500000000000000000. The send
            // button lets only a number through.
            val weiValue: BigDecimal = Convert.toWei(amount, Convert.Unit.ETHER)
            Log.d("weiValue", weiValue.toString())

            // The node's suggested gas price, in wei.
            val gasPrice: BigInteger? = web3?.ethGasPrice()?.send()?.gasPrice
            val gasPriceGwei: BigDecimal =
                Convert.fromWei(gasPrice.toString(), Convert.Unit.GWEI)
            Log.e("Gas Price in gWei", gasPriceGwei.toPlainString())

            // Example: a 20 gwei gas price gives 21000 × 20 = 420000 gwei. The next line turns
            // that into 420000000000000 wei, and fromWei then gives a fee of 0.00042 ETH.
            val gasPriceInWei = BigDecimal.valueOf(gasLimit.toLong()).multiply(gasPriceGwei)
            val gwei: BigDecimal = Convert.toWei(gasPriceInWei.toString(), Convert.Unit.GWEI)
            Log.e("Gas Price wei", gwei.toPlainString())

            val gasFeeInEth: BigDecimal = Convert.fromWei(gwei, Convert.Unit.ETHER)
            Log.e("Gas Fee Inc ETH", gasFeeInEth.toPlainString())


            // The total shown adds the fee to the typed amount, so 1.5 becomes 1.50042. It is only
            // displayed and never sent.
            val totalAmount: BigDecimal = (BigDecimal(amount)).add(gasFeeInEth)
            Log.e("Total Amount", totalAmount.toPlainString())


            // Custom dialog
            runOnUiThread {
            // The worker can finish after the user has left the screen. A dialog is never shown on
            // a finishing activity.
            if (isFinishing) return@runOnUiThread
            mContext?.let { context ->
                val dialog = Dialog(context)
                // no header title
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                //set content layout from XML file
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                // The same confirmation layout serves both send paths. Only the numbers placed in
                // it differ.
                dialog.setContentView(R.layout.dialog_transaction_confirmation)
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )


                val cancelButton = dialog.findViewById<Button>(R.id.cancel)
                val sendButton = dialog.findViewById<Button>(R.id.send)
                val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
                // Shown exactly as the user typed it, not the converted wei value.
                tvAmount.text = amount

                val tvGasFee = dialog.findViewById<TextView>(R.id.tvGasFee)
                tvGasFee.text = gasFeeInEth.toPlainString()

                val tvTotal = dialog.findViewById<TextView>(R.id.tvTotal)
                tvTotal.text = totalAmount.toPlainString()


                // The loading indicator appears before the confirmation closes. Signing and
                // sending then run on a new thread, because every web3 call in that block blocks.
                sendButton.setOnClickListener { _ ->

                    val dialogLoading = MethodMaster.showLoading(this)
                    dialog.dismiss()
                    Thread {
                        var transactionReceipt: Optional<TransactionReceipt>? = null
                        var transactionHash: String?
                        var transactionError: String? = null

                        // toBigIntegerExact throws ArithmeticException when the amount has more
                        // than 18 decimal places. The catch below handles it.
                        try {
                        // Built from the nonce captured before the dialog, the node's gas price,
                        // the fixed limit, the recipient and the exact wei value.
                        val transaction: RawTransaction = RawTransaction.createEtherTransaction(
                            nonce,
                            gasPrice,
                            BigInteger.valueOf(gasLimit.toLong()),
                            toAddress,
                            weiValue.toBigIntegerExact()
                        )

                        // The chain id is taken from the node.
                        val signedTransaction: ByteArray =
                            TransactionEncoder.signMessage(transaction, web3!!.ethChainId().send().chainId.toLong(), credentials)
                        // The signed bytes become a 0x-prefixed hex string, which is the form
                        // eth_sendRawTransaction accepts.
                        val hexValue: String = Numeric.toHexString(signedTransaction)
                        val transactionResponse: EthSendTransaction? =
                            web3?.ethSendRawTransaction(hexValue)?.send()
                        // The node answers with either a hash or an error. Both are read so the
                        // branches below can tell them apart.
                        transactionHash = transactionResponse?.transactionHash
                        transactionError = transactionResponse?.error?.message

                        if (transactionHash != null) {
                            Log.d("Transaction Hash", transactionHash)

                            // Poll until the transaction receipt is available
                            while (true) {
                                // The loop asks for the receipt again and again without pausing.
                                // It ends only when a receipt is present or a call throws into the
                                // catch below.
                                println("checking if transaction $transactionHash is mined....")
                                transactionReceipt =
                                    (web3!!.ethGetTransactionReceipt(transactionHash).send()
                                        .transactionReceipt)
                                if (transactionReceipt!!.isPresent) {
                                    break
                                }
                            }

                            // A mined receipt with an OK status counts as success. A mined receipt
                            // that reverted falls through to "Transaction Failed".
                            if (transactionReceipt?.isPresent == true && transactionReceipt!!.get().isStatusOK) {
                                // The balances are reloaded on this worker thread before the form
                                // is cleared, so the screen shows the new totals.
                                callGetWalletData()
                                runOnUiThread {
                                    dialogLoading.dismiss()
                                    mBinding.etAddress.setText("")
                                    mBinding.etAmount.setText("")

                                    mContext?.let {
                                        MethodMaster.showToast(it, "Transaction Successful")
                                    }
                                }
                            } else {
                                runOnUiThread {
                                    dialogLoading.dismiss()
                                    mContext?.let {
                                        MethodMaster.showToast(it, "Transaction Failed")
                                    }
                                }
                            }
                        } else if (transactionError != null) {
                            // In the error branch the form is also cleared, and the node's error
                            // message is shown as the toast.
                            Log.d("Transaction Error", transactionError)
                            runOnUiThread {
                                dialogLoading.dismiss()
                                mBinding.etAddress.setText("")
                                mBinding.etAmount.setText("")

                                mContext?.let {
                                    MethodMaster.showToast(it, transactionError!!)
                                }
                            }
                        }
                        } catch (e: Exception) {
                            // Catches failures in signing, the chain id lookup, the broadcast or
                            // polling, and closes the loading indicator.
                            e.printStackTrace()
                            runOnUiThread {
                                dialogLoading.dismiss()
                                mContext?.let {
                                    MethodMaster.showToast(it, "Transaction Failed")
                                }
                            }
                        }
                    }.start()

                }

                // Cancelling sends nothing. The captured nonce and fee are thrown away with the
                // dialog.
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
            }
            } catch (e: Exception) {
                // Covers errors before the dialog appears, such as the nonce or gas price lookup,
                // and shows the server-not-connected message.
                e.printStackTrace()
                runOnUiThread { mContext?.let { MethodMaster.showToast(it, getString(R.string.server_not_connected)) } }
            }
            }.start()
        }
    }


    /**
     * Mirrors callSendETH for the token. The transfer goes to the contract as call data, its gas
     * limit comes from the node's estimate, and the final outcome is decided after the try block.
     */
    private fun callSendState(toAddress: String, amount: String) {
        mBinding?.let { mBinding ->
            Thread {
            try {
            val nonce: BigInteger = web3!!.ethGetTransactionCount(
                credentials?.address,
                DefaultBlockParameterName.LATEST
            ).send().transactionCount

            // The token amount is scaled by 10^18, the same scale getStateBalance divides by. For
            // example, "2.5" becomes 2500000000000000000.
            val weiValue: BigDecimal = Convert.toWei(amount, Convert.Unit.ETHER)
            Log.d("weiValue", weiValue.toString())

            val gasPrice: BigInteger? = web3?.ethGasPrice()?.send()?.gasPrice
            val gasPriceGwei: BigDecimal =
                Convert.fromWei(gasPrice.toString(), Convert.Unit.GWEI)
            Log.e("Gas Price in gWei", gasPriceGwei.toPlainString())

            // The same arithmetic as in callSendETH, so a 20 gwei price again gives 0.00042 ETH.
            val gasPriceInWei = BigDecimal.valueOf(gasLimit.toLong()).multiply(gasPriceGwei)
            val gwei: BigDecimal = Convert.toWei(gasPriceInWei.toString(), Convert.Unit.GWEI)
            Log.e("Gas Price wei", gwei.toPlainString())

            val gasFeeInEth: BigDecimal = Convert.fromWei(gwei, Convert.Unit.ETHER)
            Log.e("Gas Fee Inc ETH", gasFeeInEth.toPlainString())


            // The total is the token amount alone, since the fee is in ETH; it is only displayed.
            val totalAmount: BigDecimal = BigDecimal(amount)
            Log.e("Total Amount", totalAmount.toPlainString())


            // Custom dialog
            runOnUiThread {
            // The same guard as in the ether path keeps the dialog off a finishing activity.
            if (isFinishing) return@runOnUiThread
            mContext?.let { context ->
                val dialog = Dialog(context)
                // no header title
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                //set content layout from XML file
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(R.layout.dialog_transaction_confirmation)
                dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )


                val cancelButton = dialog.findViewById<Button>(R.id.cancel)
                val sendButton = dialog.findViewById<Button>(R.id.send)
                val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
                tvAmount.text = amount

                val tvGasFee = dialog.findViewById<TextView>(R.id.tvGasFee)
                tvGasFee.text = gasFeeInEth.toPlainString()

                val tvTotal = dialog.findViewById<TextView>(R.id.tvTotal)
                tvTotal.text = totalAmount.toPlainString()


                sendButton.setOnClickListener { _ ->

                    val dialogLoading = MethodMaster.showLoading(this)
                    dialog.dismiss()
                    Thread {
                        var transactionReceipt: Optional<TransactionReceipt>? = null
                        var transactionHashState: String?
                        var transactionError: String? = null

                        try {
                            // transfer takes the recipient and a uint256 amount and declares a
                            // bool return. The exact conversion throws if the amount has more than
                            // 18 decimal places, and that ends in the catch below.
                            val function = Function(
                                "transfer",  // function we're calling
                                listOf<Type<*>>(
                                    Address(toAddress),
                                    Uint256(weiValue.toBigIntegerExact())
                                ),  // Parameters to pass as Solidity Types
                                listOf<TypeReference<*>>(object : TypeReference<Bool?>() {})
                            )
                            val encodedFunction = FunctionEncoder.encode(function)
                            // RawTransactionManager signs the call, with the node's chain id, and
                            // looks up its own nonce when sending. The nonce read above is not
                            // passed to it.
                            val rawTransactionManager =
                                RawTransactionManager(web3, credentials, web3!!.ethChainId().send().chainId.toLong())
                            // The gas limit is the node's estimate for this exact call, made from
                            // the signing address to the contract. The transaction goes to the
                            // contract with the encoded transfer as its data.
                            val transactionResponse: EthSendTransaction? =
                                rawTransactionManager.sendTransaction(
                                    gasPrice,
                                    web3!!.ethEstimateGas(
                                        Transaction.createEthCallTransaction(
                                            credentials?.address,
                                            "0x00C2999c8B2AdF4ABC835cc63209533973718eB1",
                                            encodedFunction
                                        )
                                    ).send().amountUsed,
                                    "0x00C2999c8B2AdF4ABC835cc63209533973718eB1",
                                    encodedFunction,
                                    null
                                )
                            // As in the ether path, either a hash or an error message comes back.
                            transactionHashState = transactionResponse?.transactionHash
                            transactionError =
                                transactionResponse?.error?.message

                            if (transactionHashState != null) {
                                Log.d("Transaction Hash", transactionHashState)

                                // Poll until the transaction receipt is available
                                while (true) {
                                    // The loop repeats the receipt request without delay until one
                                    // is present, or until a call throws into the catch.
                                    println("checking if transaction $transactionHashState is mined....")
                                    transactionReceipt =
                                        (web3!!.ethGetTransactionReceipt(transactionHashState)
                                            .send().transactionReceipt)
                                    if (transactionReceipt!!.isPresent) {
                                        break
                                    }
                                }
                            } else if (transactionError != null) {
                                // On this path the receipt stays null, so neither outcome branch
                                // after the try block runs and this toast is the only message.
                                Log.d("Transaction Error", transactionError)
                                runOnUiThread {
                                    dialogLoading.dismiss()
                                    mBinding.etAddress.setText("")
                                    mBinding.etAmount.setText("")
                                    mContext?.let {
                                        MethodMaster.showToast(it, transactionError!!)
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Any exception also leaves the receipt null, so only this toast
                            // appears and the checks below are skipped.
                            runOnUiThread {
                                dialogLoading.dismiss()
                                mContext?.let {
                                    MethodMaster.showToast(it, "Transaction Failed")
                                }
                            }
                        }

                        // A receipt is reached only after the polling loop breaks. A reverted
                        // transfer is mined too: its status field tells it from a successful one.
                        if (transactionReceipt?.isPresent == true && transactionReceipt!!.get().isStatusOK) {
                            // The balances are reloaded on this worker thread before the form is
                            // cleared and success is shown.
                            callGetWalletData()
                            runOnUiThread {
                                dialogLoading.dismiss()
                                mBinding.etAddress.setText("")
                                mBinding.etAmount.setText("")

                                mContext?.let {
                                    MethodMaster.showToast(it, "Transaction Successful")
                                }
                            }
                        } else if (transactionReceipt?.isPresent == true) {
                            // A mined but reverted transfer lands here. Unlike a node error, it
                            // leaves the form filled in.
                            runOnUiThread {
                                dialogLoading.dismiss()
                                mContext?.let {
                                    MethodMaster.showToast(it, "Transaction Failed")
                                }
                            }
                        }
                    }.start()

                }

                // Cancelling closes the dialog without sending anything.
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
            }

            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { mContext?.let { MethodMaster.showToast(it, getString(R.string.server_not_connected)) } }
            }
            }.start()
        }
    }


    /**
     * Only a successful result for request code 3, the scanner launch in preset, is handled. A
     * cancelled scan leaves the address field unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 3)) {
            // The scanner returns the address under the "wallet_address" extra, and it replaces
            // whatever the field held.
            address = data?.getStringExtra("wallet_address")

            mBinding?.etAddress?.setText(address)
        }
    }

}
