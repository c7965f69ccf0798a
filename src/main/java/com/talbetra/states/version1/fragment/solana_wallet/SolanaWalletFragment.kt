/*
 * Shows a Solana wallet screen: a create or import prompt when no wallet is stored, otherwise the
 * wallet address, its SOL and token balances with USD values, and a chart of the token's price
 * changes. Wallet state lives in shared preferences under isCreatedOrImportedSolana,
 * wallet_address_solana and mnemonic_code_solana; create, import and reset write these keys, and
 * every balance read takes the address from them. preset picks the RPC endpoint from the stored
 * network, then callGetWalletData starts one IO coroutine per balance, and each result is posted
 * to the UI thread and passed to a price request that fills the matching USD text.
 * callGetCoinMarketData runs alongside and feeds setUpChartData. Views are reached through
 * mBinding and the UI thread through mContext, which is set only between onAttach and onDetach.
 */
package com.talbetra.states.version1.fragment.solana_wallet

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentSolanaWalletBinding
import com.talbetra.states.version1.activity.import_wallet.ImportWalletActivity
import com.talbetra.states.version1.activity.mnemonic_code.MnemonicCodeActivity
import com.talbetra.states.version1.activity.qrcode.QRCodeActivity
import com.talbetra.states.version1.activity.send_state_sol.SendStateSolActivity
import com.talbetra.states.version1.activity.swap_coin.SwapCoinActivity
import com.talbetra.states.version1.activity.transaction_history_solana.SolanaTransactionHistoryActivity
import com.talbetra.states.version1.fragment.tab4.Tab4FragmentHome
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.CoinDetailsModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.solana.Solana
import com.solana.api.getBalance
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

class SolanaWalletFragment : Fragment() {
    /**
     * Set in onCreateView. Every later view access goes through ?. so a callback that arrives
     * before the view exists changes nothing.
     */
    private var mBinding: FragmentSolanaWalletBinding? = null
    /**
     * Rebuilt by setUpSolanaEndPoint each time the network is set, so each balance read uses the
     * endpoint chosen most recently.
     */
    private var solana: Solana? = null
    /**
     * Host activity, set in onAttach and cleared in onDetach. Background work posts back through
     * mContext?.runOnUiThread, so results that arrive while the fragment is detached are dropped
     * at that point.
     */
    var mContext: FragmentActivity? = null
    /**
     * Kept only to build solana; setUpSolanaEndPoint replaces endpoint, router and client
     * together.
     */
    private var httpNetworkingRouter: HttpNetworkingRouter? = null
    private var endpoint: RPCEndpoint? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SolanaWalletFragment {
            val fragment = SolanaWalletFragment()
            // A fresh Bundle receives a copy of the caller's entries, so later put or remove calls
            // on the passed bundle do not change this fragment's arguments.
            val extras = Bundle()
            extras.putAll(bundle)
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_solana_wallet,
            container,
            false
        )
        // Runs before the root is returned, so the visibility changes and listeners that preset
        // posts to the main thread target this binding.
        preset()
        return mBinding?.root
    }

    /**
     * Chooses the network client first so the balance calls posted below already have an endpoint.
     * The wallet flag is read on a plain background thread, and every view change, listener and
     * network start is posted back with runOnUiThread, because views may only be touched on the
     * main thread.
     */
    private fun preset() {
        // Falls back to the mainnet label when nothing is stored; setUpSolanaEndPoint treats any
        // value other than the devnet label as mainnet.
        var network =
            Prefs.getString("solana_wallet_network", getString(R.string.mainnet))
        setUpSolanaEndPoint(network!!)
        mBinding?.let { binding ->
            Thread {
                // Flag false means no address exists to query, so only the create or import prompt
                // is shown.
                if (!Prefs.getBoolean("isCreatedOrImportedSolana", false)) {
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
                    // The balance and market calls start their own coroutines or requests and do
                    // not block the UI thread.
                    mContext?.runOnUiThread {
                        callGetWalletData()
                        callGetCoinMarketData()
                    }
                }

                // Registered after the branch above in both cases, so the buttons on either layout
                // respond, including create and import from the empty state.
                mContext?.runOnUiThread {
                    // Request code 1 marks a create; onActivityResult hands the returned
                    // mnemonic_code to createSolanaWallet.
                    binding.rlCreateWallet.setOnClickListener {
                        val intent = Intent(mContext, MnemonicCodeActivity::class.java)
                        intent.putExtra("isFrom", "from_solana_wallet")
                        startActivityForResult(intent, 1)
                    }
                    // Request code 2 marks an import and routes the returned phrase to
                    // importSolanaWallet.
                    binding.rlImportWallet.setOnClickListener {
                        val intent = Intent(mContext, ImportWalletActivity::class.java)
                        intent.putExtra("isFrom", "from_solana_wallet")
                        startActivityForResult(intent, 2)
                    }
                    // Copies the address currently shown in tvAddress, trimmed of surrounding
                    // whitespace.
                    binding.copy.setOnClickListener {
                        mContext?.let {
                            MethodMaster.copyToClipboard(
                                it,
                                binding.tvAddress.text.toString().trim()
                            )
                        }
                    }
                    binding.qrCode.setOnClickListener {
                        val intent = Intent(mContext, QRCodeActivity::class.java)
                        intent.putExtra("isFrom", "from_solana_wallet")
                        startActivity(intent)
                    }
                    // Both send buttons open SendStateSolActivity and differ only in the isFrom
                    // extra: send_state here and send_sol for sendETH below.
                    binding.sendState.setOnClickListener {
                        startActivity(
                            Intent(
                                mContext,
                                SendStateSolActivity::class.java
                            ).putExtra("isFrom", "send_state")
                        )
                    }

                    binding.sendETH.setOnClickListener {
                        startActivity(
                            Intent(
                                mContext,
                                SendStateSolActivity::class.java
                            ).putExtra("isFrom", "send_sol")
                        )
                    }
                    binding.swap.setOnClickListener {
                        val intent = Intent(mContext, SwapCoinActivity::class.java)
                        intent.putExtra("isFrom", "from_solana_wallet")
                        startActivity(intent)
                    }
                    // Shows a notice only; its OK handler does nothing.
                    binding.nft.setOnClickListener {
                        mContext?.let {
                            MethodMaster.showAlert(
                                it,
                                "This Feature is available soon...!",
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })
                        }
                    }
                    // Leads to a confirmation dialog whose Confirm erases the stored wallet
                    // through callAddNewWallet.
                    binding.addNewWallet.setOnClickListener {
                        showDeleteWalletConfirmationDialog()
                    }
                    // A pull always refreshes market data and refreshes balances only while a
                    // wallet is stored. Several requests run in parallel, and the first reply to
                    // arrive clears the spinner.
                    binding.swipeRefreshLayout.setOnRefreshListener {
                        binding.swipeRefreshLayout.isRefreshing = true
                        // With no wallet yet there is no address whose balances could be read.
                        if (Prefs.getBoolean("isCreatedOrImportedSolana", false)) callGetWalletData()
                        callGetCoinMarketData()
                    }
                    binding.transactionHistory.setOnClickListener {
                        startActivity(
                            Intent(
                                mContext,
                                SolanaTransactionHistoryActivity::class.java
                            )
                        )
                    }
                }

            }.start()
        }
    }

    /**
     * Cancel only closes the dialog; Confirm closes it and then resets the wallet. Nothing is
     * shown while detached, since mContext is then null.
     */
    private fun showDeleteWalletConfirmationDialog() {
        mContext?.let { it ->
            AlertDialog.Builder(it)
                .setMessage(resources.getString(R.string.add_new_wallet_confimation_dialog_message))
                .setPositiveButton(resources.getString(R.string.confirm)) { dialog, which ->
                    dialog.cancel()
                    callAddNewWallet()
                }.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, which ->
                    dialog.cancel()
                }.show()
        }
    }

    /**
     * Erases the stored wallet by setting the flag false and blanking the address and mnemonic,
     * then switches to the create layout and asks the parent to update its settings button. The
     * Prefs writes come first, so a pull to refresh right afterwards skips the balance calls. This
     * runs from the dialog button, already on the main thread, so views are changed directly.
     */
    private fun callAddNewWallet() {
        Prefs.putBoolean("isCreatedOrImportedSolana", false)
        Prefs.putString("wallet_address_solana", "")
        Prefs.putString("mnemonic_code_solana", "")
        mBinding?.let {
            it.layoutDetails.visibility = View.GONE
            it.createLayout.visibility = View.VISIBLE
            hideShowWalletSettingsButton()
        }
    }

    /**
     * Shows the stored address and starts the SOL and token balance reads. Both run in parallel on
     * the IO dispatcher, and each ends in its own price request. Nothing happens when no binding
     * exists.
     */
    private fun callGetWalletData() {
        mBinding?.let {
            it.tvAddress.text =
                Prefs.getString("wallet_address_solana", "")
            getSolBalance()
            getStateBalance()
        }
    }

    /**
     * Reads the wallet's token balance. The token account address is derived from the wallet key
     * and the fixed mint key, and the RPC returns that account's balance. The uiAmountString is
     * both shown and passed on as the amount to price.
     */
    private fun getStateBalance() {
        CoroutineScope(Dispatchers.IO).launch {
            // The address is read fresh from Prefs on each call, so a new or imported wallet is
            // used on the next refresh.
            val publicKey = PublicKey(Prefs.getString("wallet_address_solana", ""))
            val splTokenMintAddress =
                PublicKey("2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR")
            // An associated token address is derived only from the owner and the mint, so no
            // search of the owner's token accounts is needed.
            val splTokenAssociatedTokenAddress =
                PublicKey.associatedTokenAddress(publicKey, splTokenMintAddress)
            // solana is null only before an endpoint is set. In that case result is null and
            // neither branch below runs.
            val result = solana?.api?.let {
                it.getTokenAccountBalance(
                    splTokenAssociatedTokenAddress.address
                )
            }
            // Success and failure are two separate checks on the same Result, and exactly one of
            // them matches.
            if (result?.isSuccess == true) {
                val tokenAccountBalance = result.getOrThrow()
                mContext?.runOnUiThread {
                    Log.e("Fetching SPL Token Balance: ", tokenAccountBalance.uiAmountString)
                    mBinding?.stateBalance?.text = tokenAccountBalance.uiAmountString
                    callGetUSDPriceStateApi(tokenAccountBalance.uiAmountString)
                }
            }

            // On any RPC error the field shows 0.0, and 0.0 is still priced so the USD text and
            // the spinner are updated.
            result?.onFailure {
                mContext?.runOnUiThread {
                    Log.e("Fetching SPL Balance Error: ", it.message.toString())
                    mBinding?.stateBalance?.text = "0.0"
                    callGetUSDPriceStateApi("0.0")
                }
            }
        }
    }

    /**
     * Looks up the token's USD price by its mint address and multiplies it by balanceState. The
     * reply is keyed first by the contract address and then by currency, so the address in the URL
     * and the getJSONObject key must stay identical. Example: balanceState 2.5 at price 1.2 gives
     * 3.00, shown as $3.00, and the unit line reads 1STATE = $1.2.
     */
    private fun callGetUSDPriceStateApi(balanceState: String) {
        // An empty header map is passed here, while the SOL price call passes null.
        val header = HashMap<String, String>()
        mContext?.let {
            masterAPI(
                it,
                "https://api.coingecko.com/api/v3/simple/token_price/solana?contract_addresses=2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR&vs_currencies=usd",
                header,
                null,
                null,
                false,
                true,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        // The spinner is cleared for every status before the reply is parsed.
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                val smartContractDetailsJSONObject =
                                    rootObject.getJSONObject("2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR")
                                val priceUSD =
                                    smartContractDetailsJSONObject.getDouble("usd")
                                try {
                                    // The price goes through its Double string so BigDecimal gets
                                    // the short decimal form; BigDecimal(Double) would carry the
                                    // full binary expansion, for example 0.1 becoming
                                    // 0.1000000000000000055511151231257827...
                                    val stateBalanceUSD =
                                        BigDecimal(balanceState).multiply(BigDecimal(priceUSD.toString()))
                                    Log.d("Wallet Balance USD Solana=", stateBalanceUSD.toString())
                                    // The product becomes a Float only for formatting; the
                                    // rounding to two decimals happens in String.format.
                                    mBinding?.stateBalanceUsd?.text = String.format(
                                        "%s%.2f",
                                        "$",
                                        stateBalanceUSD.toString().toFloat()
                                    )

                                    // toPlainString keeps small prices out of exponent notation: a
                                    // price whose Double string is 1.23E-6 prints as 0.00000123.
                                    mBinding?.unitStateUsdBalance?.text = String.format(
                                        "%s %s%s",
                                        "1STATE =",
                                        "$",
                                        BigDecimal(priceUSD.toString()).toPlainString()
                                    )
                                } catch (e: Exception) {
                                    // A balance string that BigDecimal cannot parse lands here and
                                    // shows $0.0.
                                    e.printStackTrace()
                                    mBinding?.stateBalanceUsd?.text = String.format("%s%s", "$", "0.0")
                                }
                            }

                            else -> {}
                        }
                    }

                    // On a transport failure the spinner stops and the USD field shows $0.0.
                    override fun onFailure() {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        mBinding?.stateBalanceUsd?.text = String.format("%s%s", "$", "0.0")
                    }
                })
        }
    }

    /**
     * Reads the wallet's native balance in lamports. MethodMaster.fromLamport converts it with 9
     * as its second argument, and that string is shown, logged and passed to
     * callGetSolUSDPriceApi. SOL has nine decimal places, so 1500000000 lamports is 1.5 SOL.
     */
    private fun getSolBalance() {

        CoroutineScope(Dispatchers.IO).launch {
            val result = solana?.api?.let {
                it.getBalance(PublicKey(Prefs.getString("wallet_address_solana", "")))
            }
            if (result?.isSuccess == true) {
                val balance = result.getOrThrow()
                mContext?.runOnUiThread {
                    Log.e(
                        "Fetching Balance: ", MethodMaster.fromLamport(
                            balance.toDouble(), 9
                        )
                    )
                    mBinding?.ethBalance?.text =
                        MethodMaster.fromLamport(
                            balance.toDouble(), 9
                        )

                    callGetSolUSDPriceApi(
                        MethodMaster.fromLamport(
                            balance.toDouble(), 9
                        )
                    )
                }
            }

            // On an RPC error the SOL field shows 0.0 and pricing still runs with 0.0, so the USD
            // field ends at $0.00 once a price arrives.
            result?.onFailure {
                mContext?.runOnUiThread {
                    Log.e("Fetching Balance Error: ", it.message.toString())
                    mBinding?.ethBalance?.text = "0.0"
                    callGetSolUSDPriceApi("0.0")
                }
            }
        }
    }

    /**
     * Fetches the SOL spot price in USD and multiplies it by solBalance. Example: solBalance 0.5
     * at price 150.0 gives 75.00, shown as $75.00.
     */
    private fun callGetSolUSDPriceApi(solBalance: String) {
        mContext?.let {
            masterAPI(
                it,
                "https://api.coingecko.com/api/v3/simple/price?ids=solana&vs_currencies=usd",
                null,
                null,
                null,
                false,
                true,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                val resultObject =
                                    rootObject.getJSONObject("solana")
                                val priceUSD =
                                    resultObject.getDouble("usd")
                                try {
                                    val solBalanceUSD =
                                        BigDecimal(solBalance).multiply(BigDecimal(priceUSD.toString()))
                                    Log.d("Wallet Balance USD Solana=", solBalanceUSD.toString())
                                    mBinding?.ethBalanceUsd?.text = String.format(
                                        "%s%.2f",
                                        "$",
                                        solBalanceUSD.toString().toFloat()
                                    )
                                } catch (e: Exception) {
                                    // On a parse error here ethBalanceUsd keeps its previous text;
                                    // the token path instead shows $0.0.
                                    e.printStackTrace()
                                }
                            }

                            else -> {}
                        }
                    }

                    override fun onFailure() {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        mBinding?.ethBalanceUsd?.text = String.format("%s%s", "$", "0.0")
                    }
                })
        }
    }

    /**
     * Maps the stored label to an RPC endpoint. Only an exact match with the devnet string picks
     * devnet; any other label picks mainnet beta. The client is rebuilt from scratch, and with
     * isNetworkChanged true the balances are reloaded against the new endpoint. Market data is not
     * reloaded, because its URL carries no network.
     */
    private fun setUpSolanaEndPoint(network: String, isNetworkChanged: Boolean = false) {
        endpoint = if (network == getString(R.string.devnet))
            RPCEndpoint.devnetSolana
        else
            RPCEndpoint.mainnetBetaSolana
        httpNetworkingRouter =
            HttpNetworkingRouter(endpoint!!)
        solana = Solana(httpNetworkingRouter!!)
        if (isNetworkChanged) {
            callGetWalletData()
        }
    }

    /**
     * Saves the choice first so a later preset reads the same network, then rebuilds the client
     * and reloads the balances. The spinner is cleared right after the requests start, not when
     * they finish; the price callbacks clear it again later.
     */
    fun changeSolanaWalletNetwork(network: String) {
        mBinding?.swipeRefreshLayout?.isRefreshing = true
        Prefs.putString("solana_wallet_network", network)
        setUpSolanaEndPoint(network, true)
        mBinding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * The phrase is passed as its words, as a send reads them, with an empty passphrase and the
     * given derivation path. This is the same derivation as importSolanaWallet, so one phrase gives
     * the same address either way.
     */
    fun createSolanaWallet(mnemonic: String) {
        val account = HotAccount.fromMnemonic(
            MethodMaster.stringToWords(mnemonic),
            "",
            DerivationPath.BIP44_M_44H_501H_0H_OH
        )

        // Address, phrase and flag are written before the layout switch and the balance calls,
        // because callGetWalletData reads the address back from Prefs.
        Prefs.putString("wallet_address_solana", account.publicKey.toString())
        Prefs.putString("mnemonic_code_solana", mnemonic)
        Log.e("Solana Wallet Address", account.publicKey.toString())
        Prefs.putBoolean("isCreatedOrImportedSolana", true)
        // Only the layout change is posted to the UI thread. The balance calls below start right
        // away, since the address they need is already stored.
        mContext?.let { context ->
            context.runOnUiThread {
                mBinding?.let {
                    it.layoutDetails.visibility = View.VISIBLE
                    it.createLayout.visibility = View.GONE
                    // Scrolls to the top so the address and balances are in view after the switch.
                    it.nestedScroll.scrollTo(0, 0)
                }
                hideShowWalletSettingsButton()
            }
        }

        //Get wallet data to show in UI
        mBinding?.swipeRefreshLayout?.isRefreshing = true
        callGetWalletData()
        callGetCoinMarketData()
    }

    /**
     * Requires the parent fragment to be a Tab4FragmentHome; with any other parent, or none, the
     * cast throws.
     */
    private fun hideShowWalletSettingsButton() {
        (parentFragment as Tab4FragmentHome).hideShowSettingButton()
    }

    /**
     * Same steps as createSolanaWallet except for the log tag; reached through request code 2.
     */
    private fun importSolanaWallet(mnemonic: String) {
        val account = HotAccount.fromMnemonic(
            MethodMaster.stringToWords(mnemonic),
            "",
            DerivationPath.BIP44_M_44H_501H_0H_OH
        )

        Prefs.putString("wallet_address_solana", account.publicKey.toString())
        Prefs.putString("mnemonic_code_solana", mnemonic)
        Log.e("Import Solana Wallet Address", account.publicKey.toString())
        Prefs.putBoolean("isCreatedOrImportedSolana", true)
        mContext?.let { context ->
            context.runOnUiThread {
                mBinding?.let {
                    it.layoutDetails.visibility = View.VISIBLE
                    it.createLayout.visibility = View.GONE
                    it.nestedScroll.scrollTo(0, 0)
                }
                hideShowWalletSettingsButton()
            }
        }

        //Get wallet data to show in UI
        mBinding?.swipeRefreshLayout?.isRefreshing = true
        callGetWalletData()
        callGetCoinMarketData()
    }

    /**
     * Only RESULT_OK results are handled, and only when the returned Intent carries a
     * mnemonic_code extra. A cancel or a missing phrase leaves the wallet state as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
        // Check which request we're responding to
            mContext?.runOnUiThread {
                when (requestCode) {
                    1 -> {
                        data?.getStringExtra("mnemonic_code")?.let {
                            createSolanaWallet(it)
                        }
                    }

                    2 -> {
                        data?.getStringExtra("mnemonic_code")?.let {
                            importSolanaWallet(it)
                        }
                    }
                }
            }
    }

    /**
     * Fetches the token's market details by its mint address, parses the whole reply with Gson
     * into CoinDetailsModel and draws the chart. FAILED shows the server message; TOKENERROR shows
     * it and, once OK is tapped, logs the user out through MethodMaster.logoutFully. A transport
     * failure only stops the spinner and keeps any chart already drawn.
     */
    private fun callGetCoinMarketData() {
        mContext?.let { context ->
            masterAPI(
                context,
                "https://api.coingecko.com/api/v3/coins/solana/contract/2Ar2n5DJSiQuMhY4XeSzg7C5AGMezZPoLUt98VmmjsAR",
                null,
                null,
                null,
                false,
                true,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                val coinDetailsModel = Gson().fromJson(
                                    rootObject.toString(),
                                    CoinDetailsModel::class.java
                                )
                                setUpChartData(coinDetailsModel)
                            }
                            EnumStatus.FAILED -> {
                                mContext?.let { context ->
                                    MethodMaster.showAlert(context, message, false,
                                        object : MethodMaster.ListnerAlertDialog {
                                            override fun onOkayClick() {
                                            }
                                        })
                                }
                            }
                            EnumStatus.TOKENERROR -> mContext?.let {
                                MethodMaster.showAlert(it, message, false, object :
                                    MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        mContext?.let { it1 ->
                                            MethodMaster.logoutFully(
                                                it1,
                                                true
                                            )
                                        }
                                    }
                                })
                            }

                            else -> {}
                        }
                    }

                    override fun onFailure() {
                        mBinding?.swipeRefreshLayout?.isRefreshing = false
                    }
                })
        }
    }

    /**
     * Draws the token's price change percentages as a line. X positions 0 to 6 hold a zero anchor
     * followed by the 1h, 24h, 7d, 14d, 30d and 60d changes. The activity check skips drawing
     * while the fragment is detached, when resources cannot be read.
     */
    private fun setUpChartData(coinDetailsModel: CoinDetailsModel) {
        mBinding?.let { binding ->
            if (activity != null) {
                binding.chart.description.isEnabled = false
                // With touch off the chart is a static picture, with no highlight or zoom.
                binding.chart.setTouchEnabled(false)
                binding.chart.setDrawGridBackground(false)
                binding.chart.axisRight.isEnabled = false
                val xAxis: XAxis = binding.chart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(true)
                xAxis.textColor =
                    resources.getColor(R.color.colorBlack, null)
                // Labels match the entry x positions below: 2.0 prints 24h, 6.0 prints 60d, and 0
                // or any other value prints nothing.
                xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return if (value == 0.0f) {
                            ""
                        } else if (value == 1.0f) {
                            "1h"
                        } else if (value == 2.0f) {
                            "24h"
                        } else if (value == 3.0f) {
                            "7d"
                        } else if (value == 4.0f) {
                            "14d"
                        } else if (value == 5.0f) {
                            "30d"
                        } else if (value == 6.0f) {
                            "60d"
                        } else {
                            ""
                        }
                    }
                }
                val leftAxis: YAxis = binding.chart.axisLeft
                leftAxis.setDrawGridLines(false)
                leftAxis.textColor =
                    resources.getColor(R.color.colorBlack, null)
                // A fixed range of -50 to 50 keeps zero in the middle and the scale the same
                // across refreshes; changes beyond 50 percent either way fall outside it.
                leftAxis.axisMaximum = 50f
                leftAxis.axisMinimum = -50f
                binding.chart.legend.form = Legend.LegendForm.EMPTY

                val values = ArrayList<Entry>()
                // The first point is a fixed 0 at x 0, so the line starts from no change before
                // the 1h value.
                val value = 0f
                values.add(Entry(0f, value))
                // Each entry reads the usd value for one time window from market_data.
                values.add(
                    Entry(
                        1f,
                        coinDetailsModel.market_data.price_change_percentage_1h_in_currency.usd.toFloat()
                    )
                )
                values.add(
                    Entry(
                        2f,
                        coinDetailsModel.market_data.price_change_percentage_24h_in_currency.usd.toFloat()
                    )
                )
                values.add(
                    Entry(
                        3f,
                        coinDetailsModel.market_data.price_change_percentage_7d_in_currency.usd.toFloat()
                    )
                )
                values.add(
                    Entry(
                        4f,
                        coinDetailsModel.market_data.price_change_percentage_14d_in_currency.usd.toFloat()
                    )
                )
                values.add(
                    Entry(
                        5f,
                        coinDetailsModel.market_data.price_change_percentage_30d_in_currency.usd.toFloat()
                    )
                )
                values.add(
                    Entry(
                        6f,
                        coinDetailsModel.market_data.price_change_percentage_60d_in_currency.usd.toFloat()
                    )
                )
                // create a dataset
                val set1 = LineDataSet(values, "")
                set1.setDrawIcons(false)
                set1.setDrawCircles(false)
                // Cubic Bezier smoothing curves the line between points, so positions between the
                // points are interpolated, not measured.
                set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                set1.lineWidth = 1f
                set1.color =
                    resources.getColor(R.color.colorBlack, null)
                set1.valueTextColor =
                    resources.getColor(R.color.colorBlack, null)
                val dataSets = ArrayList<ILineDataSet>()
                // There is one dataset; its empty label and the EMPTY legend form leave the legend
                // blank.
                dataSets.add(set1) // add the data sets
                val data = LineData(dataSets)
                binding.chart.data = data

                // notifyDataSetChanged recalculates the chart for the replaced data and invalidate
                // redraws it; both are needed when a chart already on screen gets new data.
                binding.chart.notifyDataSetChanged()
                binding.chart.invalidate()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        // With mContext null, callbacks still in flight skip their UI posts and no longer reach
        // the activity.
        mContext = null
    }
}
