/*
 * Shows blockchain transaction records in a RecyclerView, one row per ResultTH in the supplied
 * list. Each bind marks the row as received or sent by comparing the recipient with the wallet
 * address saved in Prefs, maps the receipt status to a label and colour, formats the timestamp
 * through MethodMaster, and converts the wei amount to ether. Row taps go to a listener registered
 * through setOnTransactionClickListener, and until one is set taps do nothing.
 */
package com.talbetra.states.version1.activity.transaction_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterTransactionHistoryItemBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ResultTH
import org.web3j.utils.Convert
import java.util.ArrayList

class TransactionHistoryAdapter(
    private val mContext: Context,
    private val activity: FragmentActivity?,
    private val arrayList: ArrayList<ResultTH>
) : RecyclerView.Adapter<TransactionHistoryAdapter.Tempo>() {
    /**
     * Stays null until setOnTransactionClickListener is called, so the safe call at tap time skips
     * the callback.
     */
    private var setOnTransactionClick: SetOnTransactionClick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_transaction_history_item, parent, false)
        return Tempo(view)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val model = arrayList[position]
        // If the view could not be bound, the row is left as inflated.
        holder.mBinding?.let { binding ->
            // A transaction sent to the stored wallet address counts as received
            if (model.to == Prefs.getString("wallet_address", "")) {
                binding.sentReceiveIcon.setImageResource(R.drawable.ic_receive_icon)
                binding.tvSentReceive.text =
                    String.format("%s %s", "Received", MethodMaster.getCoinUnit(model))
            } else {
                binding.sentReceiveIcon.setImageResource(R.drawable.ic_sent_icon)
                binding.tvSentReceive.text = String.format("%s %s", "Sent", MethodMaster.getCoinUnit(model))
            }

            // Only "1" and "0" are known codes, and any other value, including null, falls to the
            // pending branch.
            val txreceiptStatus = model.txreceipt_status
            if (txreceiptStatus == "1") {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "Confirmed"
                binding.tvStatus.setTextColor(mContext.resources.getColor(R.color.color_4cd964, null))
            } else if (txreceiptStatus == "0") {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "Failed"
                binding.tvStatus.setTextColor(mContext.resources.getColor(R.color.colorRed, null))
            } else {
                // INVISIBLE hides the pending label but keeps its space, so the row layout does
                // not shift between states.
                binding.tvStatus.visibility = View.INVISIBLE
                binding.tvStatus.text = "Pending"
                binding.tvStatus.setTextColor(mContext.resources.getColor(R.color.color_CDDC39, null))
            }
            binding.tvDate.text = MethodMaster.getMeDateFromTimestamp(binding.tvDate, model.timeStamp)
            binding.tvAmount.text =
                String.format("%s %s", convertToState(model.value), MethodMaster.getCoinUnit(model))
            // The lambda captures the position and model of this bind, and those are what the
            // listener receives.
            binding.mainLayout.setOnClickListener {
                setOnTransactionClick?.onTransactionClick(position, model)
            }
        }
    }

    /**
     * Convert.fromWei with ETHER divides by 10^18, so "1500000000000000000" becomes 1.5.
     */
    private fun convertToState(value: String?): String {
        return Convert.fromWei(value.toString(), Convert.Unit.ETHER).toString()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setOnTransactionClickListener(setOnTransactionClick: SetOnTransactionClick) {
        this.setOnTransactionClick = setOnTransactionClick
    }

    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the views of the row inflated in onCreateViewHolder, and onBindViewHolder only
         * fills the row when this is not null.
         */
        var mBinding: AdapterTransactionHistoryItemBinding? = DataBindingUtil.bind(itemView)
    }

    interface SetOnTransactionClick {
        fun onTransactionClick(position:Int, model: ResultTH)
    }
}
