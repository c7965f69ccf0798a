/*
 * Shows an Ethereum wallet screen with two panels: one to create or import a wallet, and one with
 * the wallet's address, its ETH and STATE token balances, their USD values and a price-change
 * chart. preset reads the network from Prefs and builds a Web3j client. A worker thread then picks
 * the panel, and if a wallet exists it fetches balances over JSON-RPC and prices over HTTP through
 * masterAPI. The wallet's identity (address, mnemonic, private key and created flag) lives in
 * Prefs. The create and import activities report back through onActivityResult with request codes
 * 1 and 2, and both paths end in the same refresh that pull-to-refresh uses. mContext is set in
 * onAttach and cleared in onDetach, and most background and callback code checks it before
 * touching the UI.
 */
package com.talbetra.states.version1.fragment.ethereum_wallet

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentEthereumWalletBinding
import com.talbetra.states.version1.activity.import_wallet.ImportWalletActivity
import com.talbetra.states.version1.activity.mnemonic_code.MnemonicCodeActivity
import com.talbetra.states.version1.activity.nft_listing.NFTListingActivity
import com.talbetra.states.version1.activity.qrcode.QRCodeActivity
import com.talbetra.states.version1.activity.send_state_eth.SendStateEthActivity
import com.talbetra.states.version1.activity.swap_coin.SwapCoinActivity
import com.talbetra.states.version1.activity.transaction_history.TransactionHistoryActivity
import com.talbetra.states.version1.fragment.solana_wallet.SolanaWalletFragment
import com.talbetra.states.version1.fragment.tab4.Tab4FragmentHome
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog2
import com.talbetra.states.version1.model.CoinDetailsModel
import com.talbetra.states.version1.model.LatestPriceETH
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ServerSetting
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Convert
import org.web3j.utils.Numeric
import java.io.File
import java.math.BigDecimal
import java.security.Security
import java.util.HashMap
import kotlin.jvm.JvmStatic

class EthereumWalletFragment : Fragment() {
    /**
     * Set in onCreateView. Network callbacks and worker threads reach it only through safe calls
     * or let, so a missing view skips the UI work instead of failing.
     */
    private var mBinding: FragmentEthereumWalletBinding? = null
    /**
     * The host activity, captured in onAttach and set to null in onDetach. Worker threads post UI
     * work through its runOnUiThread, and masterAPI calls are made only while it is non-null.
     */
    var mContext: FragmentActivity? = null
    /**
     * Built by loadWeb3Object for the selected network. ETHBalance and stateBalance dereference it
     * with !!, so loadWeb3Object must run before any balance read. preset keeps that order.
     */
    private var web3: Web3j? = null
    /**
     * Latest ETH balance in ether units as a decimal string, written by callGetWalletData. The
     * getter yields "0" when the RPC lookup throws.
     */
    private var balanceETH: String? = null
    /**
     * Latest STATE token balance in ether-scaled units, written by callGetWalletData alongside
     * balanceETH.
     */
    private var balanceSTATE: String? = null
    /**
     * ETH balance times the fetched ETH/USD price, set in the price callback and shown with two
     * decimals.
     */
    private var balanceUSD: String? = null
    /**
     * STATE balance times the token's USD price, set in callGetUSDPriceStateApi's success branch.
     */
    private var balanceUSDSTATE: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // preset's whole body runs inside mBinding?.let, so the binding has to exist before preset
        // is called.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_ethereum_wallet, container, false)
        preset()
        return mBinding?.root
    }

    private fun preset() {
        // Lets the thread that runs preset do network and disk access without StrictMode flagging
        // it. Web3j and wallet work elsewhere in this class block on I/O.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The stored network name, defaulting to the mainnet string resource, becomes the host
        // prefix of the RPC URL built in loadWeb3Object.
        val networkURL =
            Prefs.getString("wallet_network", getString(R.string.mainnet))
        loadWeb3Object(networkURL)
        // Runs on every view creation, ahead of any wallet generation in createEthereumWallet.
        setupBouncyCastle()

        mBinding?.let { binding ->
            Thread(Runnable {
                // isCreatedOrImported picks the panel. When it is false, only the create/import
                // panel shows and no network calls are made. When it is true, the details panel
                // shows and the refresh spinner starts until a price response arrives.
                if (!Prefs.getBoolean("isCreatedOrImported", false)) {
                    mContext?.runOnUiThread {
                        binding.layoutDetails.visibility = View.GONE
                        binding.createLayout.visibility = View.VISIBLE
                    }
                } else {
                    mContext?.runOnUiThread {
                        binding.layoutDetails.visibility = View.VISIBLE
                        binding.createLayout.visibility = View.GONE

                        binding.swipeRefreshLayout.isRefreshing = true
                    }
                    // callGetWalletData runs synchronously on this worker. callGetCoinMarketData
                    // is started from the same thread after it returns.
                    callGetWalletData()
                    callGetCoinMarketData()
                }
                mContext?.runOnUiThread {
                    binding.rlCreateWallet.setOnClickListener {
                        // Asks Dexter for the storage permissions. The mnemonic screen opens only
                        // when every permission is granted, and its result returns as request code
                        // 1, which onActivityResult turns into a new wallet.
                        Dexter.withActivity(mContext).withPermissions(
                            MethodMaster.getStoragePermissionList()
                        ).withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                if (report != null && report.areAllPermissionsGranted()) {
                                    if (mContext != null) {
                                        mContext?.runOnUiThread {
                                            val mIntent = Intent(
                                                mContext, MnemonicCodeActivity::class.java
                                            )
                                            mIntent.putExtra("isFrom", "from_ethereum_wallet")
                                            startActivityForResult(
                                                mIntent,
                                                1
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest?>?, token: PermissionToken?
                            ) {
                                // Continuing the token lets the system permission prompt show
                                // again rather than ending the request.
                                token?.continuePermissionRequest()
                            }
                        }).check()
                    }

                    binding.rlImportWallet.setOnClickListener {
                        // Same permission gate as the create button, but the import screen returns
                        // with request code 2. onActivityResult stores the address, mnemonic and
                        // key from that result as they are.
                        Dexter.withActivity(mContext).withPermissions(
                            MethodMaster.getStoragePermissionList()
                        ).withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                if (report != null && report.areAllPermissionsGranted()) {
                                    if (mContext != null) {
                                        mContext?.runOnUiThread {
                                            val mIntent = Intent(
                                                mContext, ImportWalletActivity::class.java
                                            )
                                            mIntent.putExtra("isFrom", "from_ethereum_wallet")
                                            startActivityForResult(
                                                mIntent, 2
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest?>?, token: PermissionToken?
                            ) {
                                token?.continuePermissionRequest()
                            }
                        }).check()
                    }

                    binding.copy.setOnClickListener {
                        // Copies the address shown in tvAddress, which callGetWalletData fills
                        // from the wallet_address preference.
                        if (mContext != null) MethodMaster.copyToClipboard(
                            mContext as FragmentActivity, binding.tvAddress.text.toString().trim()
                        )
                    }

                    binding.qrCode.setOnClickListener {
                        val mIntent = Intent(mContext, QRCodeActivity::class.java)
                        mIntent.putExtra("isFrom", "from_ethereum_wallet")
                        startActivity(mIntent)
                    }

                    // Both send buttons open the same activity and differ only in isFrom
                    // ("send_state" here, "send_eth" below). The mnemonic and private key are read
                    // from Prefs at click time, and a missing key is passed as an empty string.
                    binding.sendState.setOnClickListener {
                        startActivity(
                            Intent(mContext, SendStateEthActivity::class.java)
                                .putExtra("isFrom", "send_state")
                                .putExtra(
                                    "mnemonic_code_ethereum",
                                    Prefs.getString("mnemonic_code_ethereum", "")
                                )
                                .putExtra(
                                    "private_key",
                                    Prefs.getString("private_key", "")
                                )
                        )
                    }

                    binding.sendETH.setOnClickListener {
                        startActivity(
                            Intent(mContext, SendStateEthActivity::class.java)
                                .putExtra("isFrom", "send_eth")
                                .putExtra(
                                    "mnemonic_code_ethereum",
                                    Prefs.getString("mnemonic_code_ethereum", "")
                                )
                                .putExtra(
                                    "private_key",
                                    Prefs.getString("private_key", "")
                                )
                        )
                    }

                    binding.swap.setOnClickListener {
                        val mIntent = Intent(mContext, SwapCoinActivity::class.java)
                        mIntent.putExtra("isFrom", "from_ethereum_wallet")
                        startActivity(mIntent)
                    }

                    binding.nft.setOnClickListener {
                        startActivity(Intent(mContext, NFTListingActivity::class.java))
                    }

                    // After confirmation this clears the stored wallet through callAddNewWallet,
                    // so the create/import panel comes back.
                    binding.addNewWallet.setOnClickListener {
                        showDeleteWalletConfirmationDialog()
                    }

                    // Balance reads block, so they get a fresh thread while the market-data
                    // request starts directly. Each of the three price callbacks clears
                    // isRefreshing, so the spinner stops at whichever response arrives first.
                    binding.swipeRefreshLayout.setOnRefreshListener {
                        binding.swipeRefreshLayout.isRefreshing = true
                        Thread { callGetWalletData() }.start()
                        callGetCoinMarketData()
                    }

                    binding.transactionHistory.setOnClickListener {
                        startActivity(
                            Intent(
                                mContext,
                                TransactionHistoryActivity::class.java
                            )
                        )
                    }
                }
            }).start()
        }
    }

    /**
     * Requests coin details for the STATE contract and, on SUCCESS, feeds the parsed
     * CoinDetailsModel to setUpChartData. FAILED shows the message, TOKENERROR shows it and logs
     * out on OK, and every other status is ignored.
     */
    private fun callGetCoinMarketData() {
        if (mContext != null) {
            val mURL =
                "https://api.coingecko.com/api/v3/coins/ethereum/contract/0x00C2999c8B2AdF4ABC835cc63209533973718eB1"

            masterAPI(
                mContext!!, mURL, null, null, null,
                false, true, object : ResponseListner {
                    override fun onResponse(
                        mEnumStatus: EnumStatus, message: String, rootObject: JSONObject
                    ) {
                        // Any response, whatever its status, ends the refresh spinner.
                        mBinding?.swipeRefreshLayout?.isRefreshing = false

                        when (mEnumStatus) {
                            EnumStatus.FAILED -> {
                                if (mContext != null) mContext?.let {
                                    MethodMaster.showAlert(
                                        it, message, false, object : ListnerAlertDialog {
                                            override fun onOkayClick() {

                                            }
                                        }
                                    )
                                }
                            }
                            EnumStatus.TOKENERROR -> {
                                if (mContext != null) mContext?.let {
                                    MethodMaster.showAlert(
                                        it, message, false, object : ListnerAlertDialog {
                                            override fun onOkayClick() {
                                                if (mContext != null) mContext?.let {
                                                    // Logout runs only after the user dismisses the
                                                    // alert, not when the TOKENERROR arrives.
                                                    MethodMaster.logoutFully(

                                                        it, true
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                            EnumStatus.SUCCESS -> {
                                // The JSONObject is turned back into text so Gson can map it onto
                                // CoinDetailsModel. setUpChartData then reads the nested
                                // market_data.price_change_percentage_*_in_currency.usd values
                                // from it.
                                val mCoinDetailsModel = Gson().fromJson(
                                    rootObject.toString(), CoinDetailsModel::class.java
                                )

                                setUpChartData(mCoinDetailsModel)
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onFailure() {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                    }
                }
            )
        }
    }

    /**
     * Styles the line chart and plots seven points: a zero origin and then the 1h, 24h, 7d, 14d,
     * 30d and 60d USD price changes in percent. Each call replaces the chart's data.
     */
    private fun setUpChartData(mCoinDetailsModel: CoinDetailsModel) {
        mBinding?.let { binding ->
            if (activity == null) {
                return
            }

            // no description text
            binding.chart.description.isEnabled = false

            // disable touch gestures
            binding.chart.setTouchEnabled(false)
            binding.chart.setDrawGridBackground(false)

            binding.chart.axisRight.isEnabled = false
            val xAxis = binding.chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(true)
            xAxis.textColor = resources.getColor(R.color.colorBlack, null)
            // Maps the integer x positions to span labels. For example, x=3 prints "7d", while x=0
            // (the origin point) and any other value print nothing.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    if (value == 0f) {
                        return ""
                    } else if (value == 1f) {
                        return "1h"
                    } else if (value == 2f) {
                        return "24h"
                    } else if (value == 3f) {
                        return "7d"
                    } else if (value == 4f) {
                        return "14d"
                    } else if (value == 5f) {
                        return "30d"
                    } else if (value == 6f) {
                        return "60d"
                    } else {
                        return ""
                    }
                }
            }

            val leftAxis = binding.chart.axisLeft
            leftAxis.setDrawGridLines(false)
            leftAxis.textColor = resources.getColor(R.color.colorBlack, null)
            // The y axis is pinned to -50..50 instead of being fitted to the data, so changes of
            // any size share one fixed scale.
            leftAxis.axisMaximum = 50f
            leftAxis.axisMinimum = -50f
            binding.chart.legend.form = Legend.LegendForm.EMPTY

            // price change percentages, one point per time span
            val yVals = ArrayList<Entry>()

            // This anchor point at zero change makes the curve start from the baseline. A 24h
            // change of -3.2 then plots at (2, -3.2), below the anchor.
            yVals.add(Entry(0f, 0f))
            yVals.add(
                Entry(
                    1f,
                    mCoinDetailsModel.market_data.price_change_percentage_1h_in_currency.usd
                        .toFloat()
                )
            )
            yVals.add(
                Entry(
                    2f,
                    mCoinDetailsModel.market_data.price_change_percentage_24h_in_currency.usd
                        .toFloat()
                )
            )
            yVals.add(
                Entry(
                    3f,
                    mCoinDetailsModel.market_data.price_change_percentage_7d_in_currency.usd
                        .toFloat()
                )
            )
            yVals.add(
                Entry(
                    4f,
                    mCoinDetailsModel.market_data.price_change_percentage_14d_in_currency.usd
                        .toFloat()
                )
            )
            yVals.add(
                Entry(
                    5f,
                    mCoinDetailsModel.market_data.price_change_percentage_30d_in_currency.usd
                        .toFloat()
                )
            )
            yVals.add(
                Entry(
                    6f,
                    mCoinDetailsModel.market_data.price_change_percentage_60d_in_currency.usd
                        .toFloat()
                )
            )

            // create a dataset and give it a type
            val set1 = LineDataSet(yVals, "")
            set1.setDrawIcons(false)

            set1.setDrawCircles(false)

            // Cubic Bezier mode smooths the curve between the seven points. With circles and icons
            // off, only the line and its value labels are drawn.
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.lineWidth = 1f
            set1.color = resources.getColor(R.color.colorBlack, null)
            set1.setValueTextColor(resources.getColor(R.color.colorBlack, null))
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            // set data
            binding.chart.data = data
            // The data object was replaced, so the chart is told to recompute its bounds and then
            // redraw.
            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()
        }
    }

    /**
     * Shows a confirm/cancel dialog. Only the confirm button goes on to callAddNewWallet, and
     * either button closes the dialog first.
     */
    private fun showDeleteWalletConfirmationDialog() {
        mContext?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(resources.getString(R.string.add_new_wallet_confimation_dialog_message))
                .setPositiveButton(
                    resources.getString(R.string.confirm)
                ) { dialog: DialogInterface, id: Int ->
                    dialog.cancel()
                    callAddNewWallet()
                }.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog: DialogInterface, id: Int -> dialog.cancel() }.show()
        }
    }

    /**
     * Clears the address, mnemonic, private key and created flag. Later preset runs then show the
     * create panel, and the send buttons pass empty strings. The selected network and any wallet
     * file in filesDir are left untouched.
     */
    private fun callAddNewWallet() {
        Prefs.putBoolean("isCreatedOrImported", false)
        Prefs.putString("wallet_address", "")
        Prefs.putString("mnemonic_code_ethereum", "")
        Prefs.putString("private_key", "")
        mBinding?.let {
            it.layoutDetails.visibility = View.GONE
            it.createLayout.visibility = View.VISIBLE

            hideShowWalletSettingsButton()

        }


    }

    private fun hideShowWalletSettingsButton() {
        // Requires this fragment to be a child of Tab4FragmentHome. Under any other parent, or
        // with no parent, the cast throws.
        val fragmentHome = parentFragment as Tab4FragmentHome
        fragmentHome.hideShowSettingButton()
    }

    private fun loadWeb3Object(networkURL: String, isNetworkChanged: Boolean = false) {
        web3 =
            Web3j.build(HttpService(ServerSetting.url("https://$networkURL.infura.io/v3/YOUR_INFURA_PROJECT_ID")))
        if (isNetworkChanged) {
            callGetWalletData()
        }
    }

    /**
     * Entry point for the parent screen. The network is saved first so later preset runs use it,
     * and then the client is rebuilt and the balances reloaded on a worker thread.
     */
    fun changeEthereumWalletNetwork(network: String) {
        mBinding?.swipeRefreshLayout?.isRefreshing = true
        Prefs.putString("wallet_network", network)
        Thread(Runnable {
            loadWeb3Object(network, true)
        }).start()
    }

    /**
     * Reads the STATE balance and then the ETH balance through the blocking getters, starts a USD
     * price request for each, and posts the address and both balances to the views. When mBinding
     * is null it does nothing at all.
     */
    private fun callGetWalletData() {
        mBinding?.let { binding ->
            balanceSTATE = stateBalance
            balanceETH = ETHBalance
            // The balance strings are passed by value into each price request, which multiplies
            // them by the fetched price in its success callback.
            callGetUSDPriceApi(balanceETH!!)
            callGetUSDPriceStateApi(balanceSTATE!!)
            if (mContext != null) {
                mContext!!.runOnUiThread {
                    binding.tvAddress.text = Prefs.getString("wallet_address", "")
                    binding.ethBalance.text = balanceETH ?: "0"
                    binding.stateBalance.text = balanceSTATE ?: "0"
                }
            }
        }
    }

    /**
     * Sends module, action and apikey as request-body parts for the ETH price query. On SUCCESS it
     * computes the USD value of the balance it was given and writes it to ethBalanceUsd.
     */
    private fun callGetUSDPriceApi(balanceETH: String) {
        val bodyMap = HashMap<String?, RequestBody?>()
        bodyMap.putSmart("module", "stats")
        bodyMap.putSmart("action", "ethprice")
        bodyMap.putSmart("apikey", "YOUR_ETHERSCAN_API_KEY")

        val mURL = "https://api.etherscan.io/api"

        if (mContext != null) masterAPI(
            mContext!!, mURL, bodyMap, null, null,
            true, false, object : ResponseListner {
                override fun onResponse(
                    mEnumStatus: EnumStatus, message: String, rootObject: JSONObject
                ) {
                    mBinding?.swipeRefreshLayout?.isRefreshing = false

                    when (mEnumStatus) {
                        EnumStatus.FAILED -> {
                            if (mContext != null) mContext?.let {
                                MethodMaster.showAlert(
                                    it, message, false, object : ListnerAlertDialog {
                                        override fun onOkayClick() {

                                        }
                                    }
                                )
                            }
                        }
                        EnumStatus.TOKENERROR -> {
                            if (mContext != null) mContext?.let {
                                MethodMaster.showAlert(
                                    it, message, false, object : ListnerAlertDialog {
                                        override fun onOkayClick() {
                                            if (mContext != null) mContext?.let {
                                                MethodMaster.logoutFully(
                                                    it, true
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        EnumStatus.SUCCESS -> {
                            val mLatestPriceETH = Gson().fromJson(
                                rootObject.toString(), LatestPriceETH::class.java
                            )

                            // BigDecimal throws on a null or non-numeric price or balance. The
                            // catch then leaves the USD text as it was.
                            try {
                                // With balanceETH "0.5" and ethusd "2000", the product is 1000.0,
                                // and the line below shows it as "$1000.00".
                                balanceUSD = (BigDecimal(balanceETH)).multiply(
                                    BigDecimal(
                                        mLatestPriceETH?.result?.ethusd
                                    )
                                ).toString()

                                Log.d("Wallet Balance USD =", balanceUSD!!)

                                mBinding?.ethBalanceUsd?.let {
                                    // "%s%.2f" puts the dollar sign before the value rounded to
                                    // two decimals. The Float conversion affects only the
                                    // displayed text, not balanceUSD.
                                    it.text = String.format(
                                        "%s%.2f", "$", balanceUSD?.toFloat()
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                        }
                    }
                }

                override fun onFailure() {
                    mBinding?.swipeRefreshLayout?.isRefreshing = false
                }
            }
        )
    }

    /**
     * Writes a BIP39 wallet file for the mnemonic into the "STATE Wallet" folder under filesDir.
     * It then derives credentials from the same mnemonic, stores the address, mnemonic and created
     * flag, shows the details panel and starts a refresh. If no Solana wallet has been created, it
     * also offers to create one from the same phrase.
     */
    private fun createEthereumWallet(mnemonic: String) {
        val walletPath = File(requireContext().filesDir, "STATE Wallet")

        // mkdirs creates the folder, including parents, on first use. Later calls find it and skip
        // this step.
        if (!walletPath.exists()) walletPath.mkdirs()

        // Both this call and the load below use an empty password. The address comes from the
        // mnemonic plus that password, so they must match to produce the same credentials.
        val wallet = WalletUtils.generateBip39WalletFromMnemonic("", mnemonic, walletPath)

        val credentials = WalletUtils.loadBip39Credentials("", wallet.mnemonic)
        Prefs.putString("wallet_address", credentials?.address)
        Prefs.putString("mnemonic_code_ethereum", wallet.mnemonic)
        Prefs.putBoolean("isCreatedOrImported", true)

        credentials?.address?.let { Log.e("Ethereum Wallet Address", it) }

        if (mContext != null) {
            mContext!!.runOnUiThread {
                mBinding?.let {
                    it.layoutDetails.visibility = View.VISIBLE
                    it.createLayout.visibility = View.GONE

                    it.nestedScroll.scrollTo(0, 0)
                }

                hideShowWalletSettingsButton()
            }
        }
        mBinding?.swipeRefreshLayout?.isRefreshing = true
        Thread { callGetWalletData() }.start()
        callGetCoinMarketData()

        // The Solana offer appears only while isCreatedOrImportedSolana is unset. Choosing yes
        // passes the same mnemonic on.
        if (!Prefs.getBoolean("isCreatedOrImportedSolana", false)) {
            if (mContext != null) MethodMaster.showAlertTwoButton(mContext as FragmentActivity,
                getString(R.string.do_you_want_to_create_solana_wallet_using_same_word_phrase),
                false,
                object : ListnerAlertDialog2 {
                    override fun onPositiveClick() {
                        SolanaWalletFragment().createSolanaWallet(mnemonic)
                    }

                    override fun onNagativeClick() {

                    }
                },
                getString(R.string.yes),
                getString(R.string.no))
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 1 carries a mnemonic and builds the wallet here.
     * Code 2 carries an already imported wallet whose address, mnemonic and key are stored as
     * given, followed by the same refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // If the mnemonic_code extra is missing, nothing happens and the create panel
                    // stays visible.
                    data?.getStringExtra("mnemonic_code")?.let { createEthereumWallet(it) }
                }
                2 -> {
                    if (mContext != null) {
                        mContext!!.runOnUiThread {
                            mBinding?.let {
                                it.layoutDetails.visibility = View.VISIBLE
                                it.createLayout.visibility = View.GONE

                                it.nestedScroll.scrollTo(0, 0)
                            }
                        }
                    }
                    // A missing extra comes back as null and is passed to Prefs.putString as it
                    // is.
                    Prefs.putString(
                        "wallet_address",
                        data?.getStringExtra("wallet_address")
                    )
                    Prefs.putString(
                        "mnemonic_code_ethereum", data?.getStringExtra(
                            "mnemonic_code_ethereum"
                        )
                    )
                    Prefs.putString("private_key", data?.getStringExtra("private_key"))

                    hideShowWalletSettingsButton()

                    mBinding?.swipeRefreshLayout?.isRefreshing = true
                    Thread { callGetWalletData() }.start()
                    callGetCoinMarketData()
                }
            }
        }
    }

    /**
     * Every read makes a blocking eth_getBalance RPC for the stored address at the latest block
     * and converts wei to ether. For example, 1500000000000000000 wei becomes "1.5". Any
     * exception, including a bad address, yields "0".
     */
    private val ETHBalance: String
        get() {
            var balanGetBalance = "0"

            var ethGetBalance: EthGetBalance? = null
            try {
                ethGetBalance = web3!!.ethGetBalance(
                    Prefs.getString(
                        "wallet_address", ""
                    ), DefaultBlockParameterName.LATEST
                )
                    .sendAsync().get()

                Log.d("Wallet Balance ETH =", ethGetBalance.balance.toString())

                balanGetBalance =
                    Convert.fromWei(ethGetBalance.balance.toString(), Convert.Unit.ETHER).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return balanGetBalance
        }

    /**
     * Every read makes a blocking eth_call of the token contract's balanceOf for the stored
     * address. It decodes the returned hex into an integer and scales it by 10^18 through
     * Convert's ETHER unit. For example, 2500000000000000000 base units become "2.5", and any
     * exception yields "0".
     */
    private val stateBalance: String
        get() {
            var balanGetBalance = "0"

            try {
                // Wraps the stored address as the ABI address argument of balanceOf.
                val uint160 = Address(
                    Prefs.getString(
                        "wallet_address", ""
                    )
                )

                // ERC-20 balanceOf(address) call on the STATE token contract
                val encodedFunction = FunctionEncoder.encode(
                    Function(
                        "balanceOf",
                        listOf(uint160),
                        listOf<TypeReference<*>>(object : TypeReference<Uint256?>() {
                        })
                    )
                )

                // A read-only call from the wallet's own address to the token contract with the
                // encoded data. It is executed through eth_call and never sent as a transaction.
                val transaction = Transaction.createEthCallTransaction(
                    Prefs.getString("wallet_address", ""),
                    "0x00C2999c8B2AdF4ABC835cc63209533973718eB1",
                    encodedFunction
                )

                val ethCall = web3!!.ethCall(
                    transaction, DefaultBlockParameterName.LATEST
                ).send()

                // Numeric.toBigInt parses the 0x-prefixed hex word that the call returns.
                val balanceToken = Convert.fromWei(
                    Numeric.toBigInt(ethCall.value).toString(), Convert.Unit.ETHER
                )
                Log.d("Wallet Balance State =", balanceToken.toString())
                balanGetBalance = balanceToken.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return balanGetBalance
        }

    /**
     * Fetches the token's USD price by contract address. On SUCCESS it computes the USD value of
     * the given balance, which goes to stateBalanceUsd, and the unit price, which goes to
     * unitStateUsdBalance. The empty body map adds no request parameters.
     */
    private fun callGetUSDPriceStateApi(balanceToken: String?) {
        val bodyMap = HashMap<String?, RequestBody?>()


        val mURL =
            "https://api.coingecko.com/api/v3/simple/token_price/ethereum?contract_addresses=0x00C2999c8B2AdF4ABC835cc63209533973718eB1&vs_currencies=usd"

        if (mContext != null) masterAPI(
            mContext!!, mURL, bodyMap, null, null,
            false, true, object : ResponseListner {
                override fun onResponse(
                    mEnumStatus: EnumStatus, message: String, rootObject: JSONObject
                ) {
                    mBinding?.swipeRefreshLayout?.isRefreshing = false

                    when (mEnumStatus) {
                        EnumStatus.FAILED -> {
                            if (mContext != null) mContext?.let {
                                MethodMaster.showAlert(
                                    it, message, false, object : ListnerAlertDialog {
                                        override fun onOkayClick() {

                                        }
                                    }
                                )
                            }
                        }
                        EnumStatus.TOKENERROR -> {
                            if (mContext != null) mContext?.let {
                                MethodMaster.showAlert(
                                    it, message, false, object : ListnerAlertDialog {
                                        override fun onOkayClick() {
                                            if (mContext != null) mContext?.let {
                                                MethodMaster.logoutFully(
                                                    it, true
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        EnumStatus.SUCCESS -> {


                            // The response object is keyed by the lowercase form of the contract
                            // address from the request URL, so the lookup uses that form.
                            val priceUSD =
                                rootObject.getJSONObject("0x00c2999c8b2adf4abc835cc63209533973718eb1").getDouble(
                                    "usd"
                                )

                            try {
                                // Going through priceUSD.toString() keeps the Double's shortest
                                // decimal text. A balance of "2.5" at 0.04 USD gives 0.100, which
                                // is shown as "$0.10".
                                balanceUSDSTATE = BigDecimal(
                                    balanceToken!!
                                ).multiply(BigDecimal(priceUSD.toString())).toString()

                                Log.d("Wallet Balance USD =", balanceUSDSTATE!!)

                                mBinding?.stateBalanceUsd?.let {
                                    it.text = String.format(
                                        "%s%.2f", "$", balanceUSDSTATE?.toFloat()
                                    )
                                }

                                // toPlainString avoids scientific notation for tiny prices. A
                                // price of 0.00001 would print as "1.0E-5" from Double, but
                                // appears here as "1STATE = $0.000010".
                                mBinding?.unitStateUsdBalance?.let {
                                    it.text = String.format(
                                        "%s %s%s",
                                        "1STATE =",
                                        "$",
                                        BigDecimal(priceUSD.toString()).toPlainString()
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                        }
                    }
                }

                override fun onFailure() {
                    mBinding?.swipeRefreshLayout?.isRefreshing = false
                }
            }
        )
    }

    private fun setupBouncyCastle() {
        // When no provider is registered under the BC name, the method returns and installs
        // nothing.
        val provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: return
        if (provider.name.equals(BouncyCastleProvider::class.java)) {
            return
        }

        // Replace the registered BC provider with the bundled one at top priority
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity, or this cast throws while the fragment attaches.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference makes the background threads and network callbacks that finish
        // after detach skip their UI work.
        mContext = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): EthereumWalletFragment {
            val fragment = EthereumWalletFragment()
            val args = Bundle()
            args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
