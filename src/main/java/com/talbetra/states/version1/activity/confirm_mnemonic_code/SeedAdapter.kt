/*
 * Shows each string in seedList as one row of a RecyclerView and reports a tap on a row's text by
 * its position. onCreateViewHolder inflates the row layout and Tempo binds it. onBindViewHolder
 * fills in the text and adds a click handler that forwards the tap to the SetOnItemClick most
 * recently passed to setOnItemClickListener.
 */
package com.talbetra.states.version1.activity.confirm_mnemonic_code

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterShowSecretRecoveryPhraseBinding

class SeedAdapter(
        private val mContext: Context,
        private val seedList: ArrayList<String>
) : RecyclerView.Adapter<SeedAdapter.Tempo>() {
    /**
     * Null until setOnItemClickListener is called, so taps before then are ignored.
     */
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_show_secret_recovery_phrase, parent, false)
        return Tempo(view)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val s = seedList[position]
        val mBinding = holder.mBinding
        if (mBinding != null) {
            mBinding.tvMnemonic.text = s

            mBinding.tvMnemonic.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays right after rows move; NO_POSITION, seen while a row is being removed,
                // drops the tap.
                val currentPosition = holder.adapterPosition
                if (setOnItemClick != null && currentPosition != RecyclerView.NO_POSITION)
                    setOnItemClick!!.onItemClick(currentPosition)
            }

        }
    }


    override fun getItemCount(): Int {
        return seedList.size
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    // method for click listener
    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBinding: AdapterShowSecretRecoveryPhraseBinding? = null

        init {
            this.mBinding = DataBindingUtil.bind(itemView)
        }
    }
}
