/*
 * Binds SolanaTransactionHistoryData rows to the shared history item layout, deriving the
 * direction from changeType, the date from blockTime and a positive amount from changeAmount and
 * decimals. Row taps go to one listener that setOnTransactionClickListener registers. Each Tempo
 * holder creates its data binding once from the inflated view, and onBindViewHolder fills it
 * through that binding.
 */
package com.talbetra.states.version1.activity.transaction_history_solana

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterTransactionHistoryItemBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.SolanaTransactionHistoryData
import kotlin.math.abs

/**
 * The SPL (STATE) transfers of the Solana wallet, in the row layout of the ETH history.
 */
class SolanaTransactionHistoryAdapter(
    private val mContext: Context,
    private val activity: FragmentActivity?,
    private val arrayList: ArrayList<SolanaTransactionHistoryData>
) : RecyclerView.Adapter<SolanaTransactionHistoryAdapter.Tempo>() {
    /**
     * Null until a listener is set, so taps made before that are ignored.
     */
    private var setOnTransactionClick: SetOnTransactionClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_transaction_history_item, parent, false)
        return Tempo(view)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val model = arrayList[position]
        holder.mBinding?.let { binding ->
            // Solscan's changeType is "inc" when the balance grew
            if (model.changeType == "inc") {
                binding.sentReceiveIcon.setImageResource(R.drawable.ic_receive_icon)
                binding.tvSentReceive.text = String.format("%s %s", "Received", "STATE")
            } else {
                // Every changeType other than "inc", null included, shows as Sent.
                binding.sentReceiveIcon.setImageResource(R.drawable.ic_sent_icon)
                binding.tvSentReceive.text = String.format("%s %s", "Sent", "STATE")
            }
            // The list holds no status; the details dialog shows it.
            binding.tvStatus.visibility = View.GONE
            // blockTime is handed over as its string form.
            binding.tvDate.text = MethodMaster.getMeDateFromTimestamp(binding.tvDate, model.blockTime.toString())
            // abs drops the sign, so changes of -1500 and +1500 print the same amount; the
            // direction comes only from changeType.
            binding.tvAmount.text = String.format(
                "%s %s", MethodMaster.fromLamport(abs(model.changeAmount.toDouble()), model.decimals), "STATE"
            )
            binding.mainLayout.setOnClickListener {
                // Only the first entry of signature is passed, and it is read when the row is
                // tapped, not when it is bound.
                setOnTransactionClick?.onTransactionClick(model.signature[0])
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun setOnTransactionClickListener(setOnTransactionClick: SetOnTransactionClick) {
        this.setOnTransactionClick = setOnTransactionClick
    }

    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the view has no data-binding layout, which makes onBindViewHolder skip the
         * row.
         */
        var mBinding: AdapterTransactionHistoryItemBinding? = DataBindingUtil.bind(itemView)
    }

    interface SetOnTransactionClick {
        fun onTransactionClick(signature: String)
    }
}
