/*
 * Shows the words the user has picked so far. Each row has a close control that hands the row's
 * index to a listener, so the caller can take that word out of the list. The adapter keeps the
 * caller's list, so the caller changes the list and then notifies the adapter.
 */
package com.talbetra.states.version1.activity.confirm_mnemonic_code

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterConfirmSecretRecoveryPhraseBinding

class ConfirmSeedAdapter(private val mContext: Context,private val seedList: ArrayList<String>):
    RecyclerView.Adapter<ConfirmSeedAdapter.Tempo>() {

    private var setOnItemClick: SetOnItemClick? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        return Tempo(
            LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_confirm_secret_recovery_phrase, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val word = seedList[position]
        holder.mBinding?.apply {
          tvMnemonic.text = word
          // Reports the holder's current position, which the caller removes from the list.
          close.setOnClickListener {
              // The position is read at tap time rather than taken from onBindViewHolder's
              // argument, because removals shift rows. A tap is dropped while the holder has no
              // position or when its index is past the end of the list.
              val current = holder.adapterPosition
              if (current != RecyclerView.NO_POSITION && current < seedList.size) {
                  setOnItemClick?.onItemClick(current)
              }
          }
        }

    }

    override fun getItemCount() = seedList.size

    class Tempo(view : View) : RecyclerView.ViewHolder(view){
        var mBinding: AdapterConfirmSecretRecoveryPhraseBinding? = DataBindingUtil.bind(view)
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is kept; without one, taps on close do nothing.
     */
    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
