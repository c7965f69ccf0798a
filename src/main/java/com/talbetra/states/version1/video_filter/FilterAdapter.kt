/*
 * Shows a list of FilterType entries in a RecyclerView, one text label per row, and reports taps
 * on a label back by row position. Each Tempo binds its inflated adapter_filter view through
 * DataBindingUtil, and onBindViewHolder fills that binding from the entry at the position. Taps do
 * nothing until setOnItemClickListener has stored a listener.
 */
package com.talbetra.states.version1.video_filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterFilterBinding

class FilterAdapter(private var mContext: Context, private var listFilter: List<FilterType>) :
    RecyclerView.Adapter<FilterAdapter.Tempo>() {
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        return Tempo(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_filter, parent, false))
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        setupData(holder.mBinding, position)
    }

    override fun getItemCount(): Int {
        return listFilter.size
    }

    private fun setupData(mBinding: AdapterFilterBinding?, position: Int) {
        if (null != mBinding) {
            // Underscores in the name become spaces, so a name like A_B shows as A B.
            mBinding.label.text = listFilter[position].name.replace("_", " ")

            mBinding.label.setOnClickListener {
                if (setOnItemClick != null) {
                    // Passes the position captured when the row was bound.
                    this.setOnItemClick?.onItemClick(position)
                }
            }
        }
    }

    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBinding: AdapterFilterBinding? = null

        init {
            // If this binding is null, setupData leaves the row unfilled.
            mBinding = DataBindingUtil.bind(itemView)
        }
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
