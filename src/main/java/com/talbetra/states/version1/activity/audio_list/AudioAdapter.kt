/*
 * Shows audio items in a RecyclerView, each row with a name and a play/pause icon, and tracks at
 * most one selected row. A full bind sets the name, wires both click listeners and picks the icon
 * from selectedPosition. Taps go to the listener registered through setOnItemClickListener; until
 * it is set, taps do nothing. onPlay and onPause send a string payload through notifyItemChanged,
 * and the payload overload then swaps only that row's icon. Payload updates leave selectedPosition
 * untouched, so a later full rebind redraws every icon from selectedPosition alone.
 */
package com.talbetra.states.version1.activity.audio_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterAudioItemBinding

class AudioAdapter(
    private var mContext: Context, private var arrayList: ArrayList<AudioListActivity.AudioModel>
) : RecyclerView.Adapter<AudioAdapter.Tempo>() {

    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mBinding = DataBindingUtil.bind<AdapterAudioItemBinding>(itemView)
    }

    private var setOnItemClick: SetOnItemClick? = null
    /**
     * -1 matches no position, so until a play/pause tap every row shows the play icon.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_audio_item, parent, false)
        return Tempo(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val model = arrayList[position]

        val mBinding = holder.mBinding
        // The binding is nullable; without it the row keeps its inflated layout, with no text or
        // listeners.
        if (mBinding != null) {

            mBinding.audioName.text = model.name

            mBinding.mainLayout.setOnClickListener {
                // Passes the position captured when this row was bound.
                setOnItemClick?.onItemClick(position)
            }

            mBinding.playPauseIcon.setOnClickListener {
                // Tapping another row rebinds every row, which moves the pause icon to this row
                // and resets all others to play. A tap on the same row leaves its icon to the
                // listener.
                if (selectedPosition != position) {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
                // Runs after any rebind was requested, and hands over the tapped icon so the
                // listener can change it directly.
                setOnItemClick?.onPlayPauseClick(position, mBinding.playPauseIcon)
            }

            if (selectedPosition == position) {
                mBinding.playPauseIcon.setImageResource(R.drawable.ic_pause)
            } else {
                mBinding.playPauseIcon.setImageResource(R.drawable.ic_play)
            }
        }
    }

    // Partial rebind: "play" / "pause" payloads only swap the icon
    override fun onBindViewHolder(holder: Tempo, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is String) {
                    // Any String other than "play" shows the pause icon. Non-String payloads are
                    // ignored, and with several payloads the last String decides.
                    if (payload.toString() == "play") {
                        val mBinding = holder.mBinding
                        if (mBinding != null) {
                            setPlayPauseIcon(mBinding, true)
                        }
                    } else {
                        val mBinding = holder.mBinding
                        if (mBinding != null) {
                            setPlayPauseIcon(mBinding, false)
                        }
                    }
                }
            }
        } else {
            // With no payload, the base class falls back to the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun setPlayPauseIcon(mBinding: AdapterAudioItemBinding, showPlayIcon: Boolean) {
        if (showPlayIcon) {
            mBinding.playPauseIcon.setImageResource(R.drawable.ic_play)
        } else {
            mBinding.playPauseIcon.setImageResource(R.drawable.ic_pause)
        }
    }

    fun onPlay(position: Int) {
        // For example, onPlay(3) shows the play icon on row 3 only, through the payload path.
        notifyItemChanged(position, "play")
    }

    fun onPause(position: Int) {
        notifyItemChanged(position, "pause")
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
        fun onPlayPauseClick(position: Int, view: ImageView)
    }
}
