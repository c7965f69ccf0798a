/*
 * Lists the stored wallet's transactions from a remote API and shows one transaction's details in
 * a dialog. onCreate binds the layout and calls preset, which reads the wallet network, wires the
 * adapter to the shared listTransactionHistory and starts the first load.
 * callGetTransactionHistory refills that list in place and notifies the adapter. Tapping a row
 * opens showTransactionFullDetails, which sends a second request for that hash's receipt status.
 * Both request callbacks finish in hideShowEmptyMessage, which picks the list or the empty layout
 * by list size. walletNetwork, read once in preset, chooses both the request action and the
 * explorer link.
 */
package com.talbetra.states.version1.activity.transaction_history

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityTransactionHistoryBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ResultTH
import com.talbetra.states.version1.model.TransactionHistory
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject
import org.web3j.utils.Convert

class TransactionHistoryActivity : AppCompatActivity() {

  private lateinit var mContext: Context
  private lateinit var activity: FragmentActivity
  private var mBinding: ActivityTransactionHistoryBinding? = null

  /**
   * Empty until preset runs; both the history request and the explorer link compare it against the
   * mainnet and sepolia strings.
   */
  private var walletNetwork: String = ""

  /**
   * The adapter holds this same instance, so it is only ever changed in place (clear, addAll) and
   * followed by notifyDataSetChanged; replacing it would leave the adapter showing a stale list.
   */
  internal var listTransactionHistory: ArrayList<ResultTH>? = null
  internal var adapterTransactionHistory: TransactionHistoryAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_history)

    this.mContext = this
    this.activity = this

    // Runs after mContext and activity are set, because preset passes both to the adapter.
    this.preset()
  }

  private fun preset() {

    // Read once per activity instance, so a later change to the stored value is not picked up
    // until this screen is recreated.
    walletNetwork = Prefs.getString("wallet_network", getString(R.string.mainnet))

    this.listTransactionHistory = ArrayList()

    mBinding?.let { mBinding ->

      // back press click listener
      mBinding.backPress.setOnClickListener {
        onBackPressed()
      }

      // call transaction adapter
      mContext?.let {
        // The !! holds because the list was assigned just above in this method.
        adapterTransactionHistory = TransactionHistoryAdapter(mContext, activity, listTransactionHistory!!)

        mBinding.recyclerViewTH.apply {
          isNestedScrollingEnabled = false
          adapter = adapterTransactionHistory
        }
      }

      // on transaction listener
      this.adapterTransactionHistory?.setOnTransactionClickListener(object : TransactionHistoryAdapter.SetOnTransactionClick {
        override fun onTransactionClick(position: Int, model: ResultTH) {
          showTransactionFullDetails(position, model)
        }
      })

      // swipe to refresh
      mBinding.swipeRefreshLayout.setOnRefreshListener { callGetTransactionHistory(true) }

      // Call transaction history API
      callGetTransactionHistory(true)
    }
  }

  private fun showTransactionFullDetails(position: Int, model: ResultTH) {
    mContext?.let {
      val dialog = Dialog(mContext)
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setCancelable(true)
      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(R.layout.dialog_transaction_details)
      dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
      dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

      val ibClose = dialog.findViewById(R.id.ibClose) as ImageButton
      val tvReceiveSent = dialog.findViewById(R.id.tvReceiveSent) as TextView
      val tvStatus = dialog.findViewById(R.id.tvStatus) as TextView
      val tvDate = dialog.findViewById(R.id.tvDate) as TextView
      val fromAddress = dialog.findViewById(R.id.fromAddress) as TextView
      val toAddress = dialog.findViewById(R.id.toAddress) as TextView
      val tvNonceLabel = dialog.findViewById(R.id.tvNonceLabel) as TextView
      val tvNonce = dialog.findViewById(R.id.tvNonce) as TextView
      val tvAmount = dialog.findViewById(R.id.tvAmount) as TextView
      val viewOnEtherScan = dialog.findViewById(R.id.viewOnEtherScan) as TextView

      tvNonceLabel.text = getString(R.string.nonce)
      viewOnEtherScan.text = getString(R.string.view_on_etherscan)

      // Direction is an exact string match of the transaction's to field against the stored wallet
      // address; any mismatch is labelled Sent.
      if (model.to == Prefs.getString("wallet_address", "")) {
        tvReceiveSent.text = String.format("%s %s", "Received", MethodMaster.getCoinUnit(model))
      } else {
        tvReceiveSent.text = String.format("%s %s", "Sent", MethodMaster.getCoinUnit(model))
      }

      // Runs asynchronously, so the dialog appears first and tvStatus keeps its layout default
      // until the response arrives.
      getTransactionStatus(mContext, tvStatus, model.hash)
      tvDate.text = MethodMaster.getDateTime(model.timeStamp)
      fromAddress.text = model.from
      toAddress.text = model.to
      tvNonce.text = model.nonce
      // value is in wei and convertToState divides it by 10^18, so "1500000000000000000" is shown
      // as 1.5 followed by the coin unit.
      tvAmount.text = String.format("%s %s", convertToState(model.value), MethodMaster.getCoinUnit(model))

      fromAddress.setOnClickListener {
        // The predicate trim strips leading and trailing spaces and control characters before the
        // address is copied.
        MethodMaster.copyToClipboard(mContext, fromAddress.text.toString().trim { it <= ' ' })
      }

      toAddress.setOnClickListener {
        MethodMaster.copyToClipboard(mContext, toAddress.text.toString().trim { it <= ' ' })
      }

      viewOnEtherScan?.setOnClickListener {
        openEtherScanPage(model.hash)
      }

      ibClose.setOnClickListener { dialog.dismiss() }

      dialog.show()
    }
  }

  /**
   * Asks for the receipt status of one hash and colours tvStatus: "1" gives green Confirmed, "0"
   * gives red Failed, and any other value gives yellow Pending.
   */
  private fun getTransactionStatus(context: Context, tvStatus: TextView, hash: String) {

    val params = HashMap<String, RequestBody>()
    putSmart(params, "module", "transaction")
    putSmart(params, "action", "gettxreceiptstatus")
    putSmart(params, "txhash", hash)
    putSmart(params, "apikey", "YOUR_ETHERSCAN_API_KEY")

    masterAPI(this, MethodMaster.makeWalletAPi(mContext), params, null, null, true, false, object : ResponseListner {
      override fun onFailure() = hideShowEmptyMessage()
      override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        when (status) {

          EnumStatus.SUCCESS -> {
            // With org.json, getJSONObject and getString throw if result is not an object or has
            // no status field.
            val status = (rootObject.getJSONObject("result")).getString("status")
            Log.d("Transaction Status", status)

            if (status == "1") {
              tvStatus.text = "Confirmed"
              tvStatus.setTextColor(context.resources.getColor(R.color.color_4cd964, null))
            } else if (status == "0") {
              tvStatus.text = "Failed"
              tvStatus.setTextColor(context.resources.getColor(R.color.colorRed, null))
            } else {
              tvStatus.text = "Pending"
              tvStatus.setTextColor(context.resources.getColor(R.color.color_CDDC39, null))
            }
          }

          EnumStatus.FAILED -> {
            MethodMaster.showAlert(this@TransactionHistoryActivity, message, false, object : MethodMaster.ListnerAlertDialog {
              override fun onOkayClick() = Unit
            })
          }

          EnumStatus.TOKENERROR -> {
            MethodMaster.showAlert(this@TransactionHistoryActivity, message, false, object : MethodMaster.ListnerAlertDialog {
              // On a token error the message is shown, and the user is logged out only after
              // pressing OK.
              override fun onOkayClick() = MethodMaster.logoutFully(this@TransactionHistoryActivity, true)
            })
          }

          else -> Unit
        }

        // Runs for every status, although this request never changes the list; it only re-applies
        // list visibility.
        hideShowEmptyMessage()
      }
    })
  }

  private fun openEtherScanPage(hash: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getTransactionDetailsUrl(hash))))
  }

  /**
   * With shouldClear true it empties the list and shows the swipe spinner; with false it keeps the
   * existing rows, shows the bottom loader and appends the results. Every caller shown passes
   * true.
   */
  private fun callGetTransactionHistory(shouldClear: Boolean) {
    mBinding?.let { mBinding ->

      if (shouldClear) {
        listTransactionHistory!!.clear()
        adapterTransactionHistory?.notifyDataSetChanged()
        mBinding.swipeRefreshLayout.isRefreshing = true
      } else MethodMaster.show(mBinding.relativeBottomLoading)

      val params = HashMap<String, RequestBody>()
      putSmart(params, "module", "account")
      putSmart(params, "address", Prefs.getString("wallet_address", ""))
      putSmart(params, "sort", "desc")
      putSmart(params, "apikey", "YOUR_ETHERSCAN_API_KEY")
      // Mainnet requests token transfers for one fixed contract (tokentx), while sepolia requests
      // the plain transaction list (txlist), so the action parameter depends on the network.
      if (walletNetwork == getString(R.string.mainnet)){
        putSmart(params, "action", "tokentx")
        putSmart(params, "contractaddress", "0x00C2999c8B2AdF4ABC835cc63209533973718eB1")
      }else if (walletNetwork == getString(R.string.sepolia)){
        putSmart(params, "action", "txlist")
      }

      masterAPI(this, MethodMaster.makeWalletAPi(mContext), params, null, null, true, false, object : ResponseListner {
        override fun onFailure() {
          mBinding.swipeRefreshLayout.isRefreshing = false
          hideShowEmptyMessage()
        }

        override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
          // Both indicators are reset on any response, because the branch above showed only one of
          // them.
          mBinding.swipeRefreshLayout.isRefreshing = false
          MethodMaster.hide(mBinding.relativeBottomLoading)

          when (status) {

            EnumStatus.SUCCESS -> {
              // Gson maps the whole response, and its result entries are appended after any rows
              // that were kept.
              val transactionHistory = Gson().fromJson(rootObject.toString(), TransactionHistory::class.java)
              listTransactionHistory?.addAll(transactionHistory.result)
              adapterTransactionHistory?.notifyDataSetChanged()
            }

            EnumStatus.FAILED -> {
              MethodMaster.showAlert(this@TransactionHistoryActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                override fun onOkayClick() = Unit
              })
            }

            EnumStatus.TOKENERROR -> {
              MethodMaster.showAlert(this@TransactionHistoryActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                override fun onOkayClick() = MethodMaster.logoutFully(this@TransactionHistoryActivity, true)
              })
            }

            else -> Unit
          }

          // Runs after every status, so a failed or empty response still switches the screen to
          // the empty layout.
          hideShowEmptyMessage()
        }
      })
    }
  }

  // Shows the list when it has items, otherwise the empty layout
  internal fun hideShowEmptyMessage() {

    mBinding?.let { mBinding ->

      if (listTransactionHistory == null || listTransactionHistory!!.isEmpty()) {
        MethodMaster.hide(mBinding.recyclerViewTH)
        MethodMaster.show(mBinding.noCommentLayout)
      } else {
        MethodMaster.show(mBinding.recyclerViewTH)
        MethodMaster.hide(mBinding.noCommentLayout)
      }
    }
  }

  /**
   * web3j builds a BigDecimal from the string and divides it by the ether factor, so a non-numeric
   * value throws NumberFormatException.
   */
  private fun convertToState(value: String): String {
    return Convert.fromWei(value.toString(), Convert.Unit.ETHER).toString()
  }

  /**
   * Mainnet links to the main explorer host; sepolia puts the sepolia string in front of the
   * explorer host as a subdomain.
   */
  private fun getTransactionDetailsUrl(hash: String): String {
    return if (walletNetwork == getString(R.string.mainnet)){
      "https://etherscan.io/tx/$hash"
    }else {
      val walletNetwork = if (walletNetwork == getString(R.string.sepolia)){
        getString(R.string.sepolia)
      }else{
        ""
      }
      "https://$walletNetwork.etherscan.io/tx/$hash"
    }
  }
}
