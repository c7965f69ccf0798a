/*
 * Shows the SPL token transfer history of the wallet address stored in Prefs as a paged list,
 * loaded from the Solscan pro API ten entries at a time. preset picks between a fixed "not
 * available" message for the devnet network and the live list. For the live list it wires the
 * adapter, pull-to-refresh and an end-of-list scroll listener, and both of these route through
 * callGetTransactionHistory. That method shares pageCount, isloading and isDataEmpty with the
 * scroll listener, so no new page is asked for while one is loading and paging stops after a short
 * page. Tapping a row fetches that transaction by its signature and shows its first token transfer
 * in a dialog that can open the transaction on Solscan.
 */
package com.talbetra.states.version1.activity.transaction_history_solana

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySolanaTransactionHistoryBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.SolanaTransactionDetails
import com.talbetra.states.version1.model.SolanaTransactionHistory
import com.talbetra.states.version1.model.SolanaTransactionHistoryData
import com.talbetra.states.version1.model.TokenTransfer
import com.talbetra.states.version1.serverFiles.ApiClientSolana
import com.talbetra.states.version1.serverFiles.ApiInterfaceSolana
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class SolanaTransactionHistoryActivity : AppCompatActivity() {

    /**
     * Initialization
     */
    private var pageCount = 0
    /**
     * Set when a page comes back with fewer than 10 entries, which blocks further scroll paging;
     * only a refresh (isClear = true) resets it to false.
     */
    private var isDataEmpty = false
    /**
     * Starts true, so the scroll listener cannot request a page before the first response arrives;
     * each response or failure of the current request sets it back to false.
     */
    private var isloading = true
    private var adapterTransactionHistory: SolanaTransactionHistoryAdapter? = null
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced; on the devnet path it stays null.
     */
    private var listTransactionHistory: ArrayList<SolanaTransactionHistoryData>? = null
    private var mBinding: ActivitySolanaTransactionHistoryBinding? = null
    private var mContext: Context? = null
    private lateinit var activity: FragmentActivity
    /**
     * Read once in preset; only an exact match with the devnet string skips loading history.
     */
    private var walletNetwork: String = ""
    // The most recent history request. Responses from any earlier request are ignored.
    private var historyCall: Call<JsonObject>? = null

    /**
     * On create
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before preset runs, because every view setup below goes through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_solana_transaction_history)

        mContext = this
        activity = this
        preset()
    }

    /**
     * Preset
     */
    private fun preset() {

        /**
         * Fetching and setting up wallet network of Solana blockchain
         */
        walletNetwork = Prefs.getString("solana_wallet_network", getString(R.string.mainnet))
        // On devnet no request is made and the list and adapter are never created, so the screen
        // only shows the empty layout with a message.
        if (walletNetwork == getString(R.string.devnet)) {
            mBinding?.let {
                /**
                 * Setting up click listeners to back press
                 */
                it.backPress.setOnClickListener { onBackPressed() }
                MethodMaster.hide(it.recyclerViewTH)
                MethodMaster.show(it.noCommentLayout)
                it.tvEmptyMessage.text =
                    getString(R.string.testnet_transacrtion_history_not_available_at_this_time)
            }
        } else {

            /**
             * Initializing Transaction History Array List
             */
            listTransactionHistory = ArrayList<SolanaTransactionHistoryData>()

            mBinding?.let {

                /**
                 * Setting up click listeners to back press
                 */
                it.backPress.setOnClickListener { onBackPressed() }

                /**
                 * Setting up Transaction History list data to recyclerView adapter
                 */
                mContext?.let { context ->
                    adapterTransactionHistory =
                        SolanaTransactionHistoryAdapter(
                            context,
                            activity,
                            listTransactionHistory!!
                        )
                    // Nested scrolling is turned off on the RecyclerView so that its own scrolling
                    // drives onScrolled and the end-of-list paging below.
                    it.recyclerViewTH.apply {
                        isNestedScrollingEnabled = false
                        adapter = adapterTransactionHistory
                    }
                }

                // A row tap passes the transaction signature on, and the details are fetched by
                // signature rather than read from the list item.
                adapterTransactionHistory?.setOnTransactionClickListener(object :
                    SolanaTransactionHistoryAdapter.SetOnTransactionClick {
                    override fun onTransactionClick(signature: String) {
                        getTransactionFullDetails(signature)
                    }
                })

                /**
                 * Setting up click listeners to swipe refresh listener again to get latest transaction history
                 */
                it.swipeRefreshLayout.setOnRefreshListener {
                    // Pull-to-refresh clears the list and reloads from offset 0.
                    callGetTransactionHistory(true)
                }

                /**
                 * Setting up click listeners to get new batch of transaction history data while endless scrolling recyclerView
                 */
                it.recyclerViewTH.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false once the bottom is reached; isloading is
                        // set before the call so repeated onScrolled events at the bottom do not
                        // enqueue duplicate page requests.
                        if (!recyclerView.canScrollVertically(1) && !isloading && !isDataEmpty) {
                            isloading = true
                            callGetTransactionHistory(false)
                        }
                    }
                })
                // First load of page 0; the refresh spinner is shown by callGetTransactionHistory.
                callGetTransactionHistory(true)
            }
        }
    }

    /**
     * Shows a blocking loader, requests one transaction by signature and hands the parsed model to
     * showTransactionFullDetails.
     */
    private fun getTransactionFullDetails(signature: String) {
        /**
         * Showing loader and getting response from the server
         */
        val mLoader = MethodMaster.showLoading(this)
        val apiInterface = ApiClientSolana.getClient().create(ApiInterfaceSolana::class.java)
        apiInterface.getApi(getSplTransferDetailsApi(signature)).enqueue(object :
            Callback<JsonObject> {

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                mLoader.dismiss()
                // An unsuccessful response or empty body only dismisses the loader; no dialog or
                // alert is shown in that case.
                if (response.isSuccessful && response.body() != null) {
                    val jsonObject = response.body()
                    // Gson parses the JsonObject's string form again into the typed details model.
                    val mSolanaTransactionDetails = Gson().fromJson(
                        jsonObject.toString(),
                        SolanaTransactionDetails::class.java
                    )
                    showTransactionFullDetails(mSolanaTransactionDetails)
                }
            }

            // A network failure shows the "server not connected" alert, and its OK button does
            // nothing further.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                mLoader.dismiss()
                val description = resources.getString(R.string.server_not_connected)
                MethodMaster.showAlert(
                    this@SolanaTransactionHistoryActivity,
                    description, false,
                    object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                        }
                    })
            }
        })
    }

    /**
     * A new dialog is built on each call and closes on the close button, the back key or a tap
     * outside.
     */
    fun showTransactionFullDetails(model: SolanaTransactionDetails) {
        mContext?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_transaction_details)
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val ibClose = dialog.findViewById<ImageButton>(R.id.ibClose)
            val tvReceiveSent = dialog.findViewById<TextView>(R.id.tvReceiveSent)
            val tvStatus = dialog.findViewById<TextView>(R.id.tvStatus)
            val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
            val tvFromAddressId = dialog.findViewById<TextView>(R.id.fromAddress)
            val tvToAddressId = dialog.findViewById<TextView>(R.id.toAddress)
            val tvNonceLabel = dialog.findViewById<TextView>(R.id.tvNonceLabel)
            val tvNonce = dialog.findViewById<TextView>(R.id.tvNonce)
            val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
            val viewOnEtherScan = dialog.findViewById<TextView>(R.id.viewOnEtherScan)

            // The dialog's nonce row and explorer link labels are overwritten here to show the
            // recent blockhash and the Solscan text.
            tvNonceLabel.text = getString(R.string.recent_blockhash)
            viewOnEtherScan.text = getString(R.string.view_on_solscan)

            // Only the first token transfer of the transaction is shown in the dialog.
            val itemData: TokenTransfer = model.tokenTransfers[0]
            val symbol = itemData.token.symbol.uppercase(Locale.ROOT)

            // The direction comes from comparing the destination owner with the stored wallet
            // address: a match shows "Received", and any other value, including a missing stored
            // address, shows "Sent".
            if (itemData.destination_owner == Prefs.getString("wallet_address_solana", "")){
                tvReceiveSent.text = String.format("%s %s", "Received", symbol)
            }else{
                tvReceiveSent.text = String.format("%s %s", "Sent", symbol)
            }
            tvStatus.text = model.status
            // blockTime is passed to MethodMaster.getDateTime as a string.
            tvDate.text = MethodMaster.getDateTime(model.blockTime.toString())
            tvFromAddressId.text = itemData.source_owner
            tvToAddressId.text = itemData.destination_owner
            tvNonce.text = model.recentBlockhash
            // The raw amount, as a Double, and the token's decimals are passed to
            // MethodMaster.fromLamport, and the result is followed by the upper-cased symbol.
            tvAmount.text = String.format("%s %s", MethodMaster.fromLamport(itemData.amount.toDouble(), itemData.token.decimals), symbol)

            // Inside this let block, it is the activity Context, not the clicked view; tapping an
            // address copies its trimmed text to the clipboard.
            tvFromAddressId.setOnClickListener { _ ->
                MethodMaster.copyToClipboard(
                    it,
                    tvFromAddressId.text.toString().trim())
            }
            tvToAddressId.setOnClickListener { _ ->
                MethodMaster.copyToClipboard(
                    it,
                    tvToAddressId.text.toString().trim())
            }
            // The link opens the transaction's txHash from the details model, not the signature
            // that was tapped.
            viewOnEtherScan?.setOnClickListener {
                openSolscan(model.txHash)
            }

            ibClose.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Opens the transaction page on Solscan through an ACTION_VIEW intent built from the hash.
     */
    private fun openSolscan(txHash: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://solscan.io/tx/$txHash")
            )
        )
    }

    /**
     * Calling Api to get transaction history
     *
     * @param isClear if true, the data will replace or else it will be added
     */
    private fun callGetTransactionHistory(isClear: Boolean) {
        // Does nothing if the binding is null; otherwise marks loading and shows the top or the
        // bottom spinner.
        mBinding?.let {

            isloading = true
            // A clear resets the list, page and end flag before the URL is built, so the request
            // always asks for offset 0; otherwise only the bottom loader is shown and the current
            // pageCount is used.
            if (isClear) {
                listTransactionHistory!!.clear()
                pageCount = 0
                isDataEmpty = false
                adapterTransactionHistory?.notifyDataSetChanged()
                it.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(it.relativeBottomLoading)
            }

            /**
             * Setting up Api callback to get transaction history data
             */
            val apiInterface = ApiClientSolana.getClient().create(ApiInterfaceSolana::class.java)
            // The URL reads pageCount at this moment, so it must come after the reset above.
            val request = apiInterface.getApi(getSplTransferApi())
            // Replacing historyCall makes any request still in flight stale; for example, a
            // refresh started during a scroll page load causes the older page's response to be
            // dropped.
            historyCall = request
            request.enqueue(object :
                Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A stale response is ignored entirely, so it cannot clear the spinners or
                    // append entries to the list after a refresh.
                    if (call !== historyCall) return

                    // Loading flags and spinners are cleared before parsing, so an empty
                    // page or an error response still ends the loading state.
                    isloading = false
                    it.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(it.relativeBottomLoading)
                    if (response.isSuccessful && response.body() != null) {
                        val jsonObject = response.body()
                            val mArrayList = ArrayList<SolanaTransactionHistoryData>()

                            val mReponse = Gson().fromJson(
                                jsonObject.toString(),
                                SolanaTransactionHistory::class.java
                            )

                                // The parsed entries are copied into a local list first, so their
                                // count can decide paging before they are added to the shared
                                // list.
                                for (item in mReponse.data!!) {
                                    mArrayList.add(item)
                                }
                                // With limit 10, a full page of 10 advances pageCount from 0 to 1,
                                // so the next offset is 10. A page of 7 sets isDataEmpty and
                                // leaves pageCount unchanged. If the last page holds exactly 10
                                // entries, one more request returns 0 entries and then stops
                                // paging.
                                if (mArrayList.size >= 10) {
                                    pageCount++
                                }else{
                                    isDataEmpty = true
                                }

                                /**
                                 * Adding array to existing array on page scroll
                                 */
                                listTransactionHistory?.addAll(mArrayList)
                                // Each new page is appended to the entries already in the list,
                                // then the whole list is rebound.
                                adapterTransactionHistory?.notifyDataSetChanged()
                                // Switches between the list and the empty layout based on the
                                // total list size, not the page just loaded.
                                hideShowEmptyMessage()
                    } else {
                        // Rows loaded earlier stay visible after an error response; only an empty
                        // list shows the empty layout.
                        hideShowEmptyMessage()
                        val description = resources.getString(R.string.server_not_connected)
                        MethodMaster.showAlert(
                            this@SolanaTransactionHistoryActivity,
                            description, false, object :
                                MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {}
                            })
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // A failure of a stale request is ignored, the same as a stale response.
                    if (call !== historyCall) return
                    isloading = false
                    it.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(it.relativeBottomLoading)
                    hideShowEmptyMessage()
                    val description = resources.getString(R.string.server_not_connected)
                    MethodMaster.showAlert(
                        this@SolanaTransactionHistoryActivity,
                        description, false, object :
                            MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {}
                        })
                }
            })
        }
    }

    /**
     * The offset is pageCount times 10 and matches both the limit and the threshold of 10 in the
     * response handler; for example, pageCount 2 gives offset 20. An unset wallet address becomes
     * an empty account parameter.
     */
    private fun getSplTransferApi(): String {
        return ("https://pro-api.solscan.io/v1.0/account/splTransfers?account=" + Prefs.getString(
            "wallet_address_solana",
            ""
        )) + "&limit=10" + "&offset=" + pageCount * 10
    }

    /**
     * The signature is appended directly as the last path segment of the transaction URL.
     */
    private fun getSplTransferDetailsApi(signature: String): String {
        return ("https://pro-api.solscan.io/v1.0/transaction/" + signature)
    }

    /**
     * Method to show message at the center to notice there are no transaction history available
     */
    private fun hideShowEmptyMessage() {
        mBinding?.let {
            // A null list, which happens on the devnet path, is treated the same as an empty one
            // and shows the empty layout.
            if (listTransactionHistory != null && listTransactionHistory!!.isNotEmpty()) {
                MethodMaster.show(it.recyclerViewTH)
                MethodMaster.hide(it.noCommentLayout)
            } else {
                MethodMaster.hide(it.recyclerViewTH)
                MethodMaster.show(it.noCommentLayout)
            }
        }
    }
}
