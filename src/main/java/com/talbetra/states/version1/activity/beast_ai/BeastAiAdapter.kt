/*
 * Shows a chat between the user and a bot as a list, with one row layout per sender.
 * getItemViewType reads each message's isSentByUser flag, and onCreateViewHolder inflates the user
 * or bot layout for that type. onBindViewHolder then casts the holder back using the same type
 * before filling it. The adapter keeps the caller's list, so whoever changes that list must notify
 * the adapter.
 */
package com.talbetra.states.version1.activity.beast_ai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterBeastAiItemBotBinding
import com.talbetra.states.databinding.AdapterBeastAiItemUserBinding
import com.talbetra.states.version1.model.MessageBot

class BeastAiAdapter(private var mContext: Context, private var arrayList:ArrayList<MessageBot>):

     RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type numbers must differ, because they decide both the layout inflated and the
     * holder cast in onBindViewHolder.
     */
    private var VIEW_TYPE_USER = 0
    private val VIEW_TYPE_BOT = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == VIEW_TYPE_USER) {
            AiMessageUser(inflater.inflate(R.layout.adapter_beast_ai_item_user, parent, false))
        } else {
            AiMessageBot(inflater.inflate(R.layout.adapter_beast_ai_item_bot, parent, false))
        }
    }

    /**
     * For example, a message with isSentByUser true gets type 0 and the user layout, and any other
     * message gets type 1 and the bot layout.
     */
    override fun getItemViewType(position: Int): Int {
         return if (arrayList[position].isSentByUser)
            VIEW_TYPE_USER
        else
            VIEW_TYPE_BOT
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val messageBot = arrayList[position]
        // The cast cannot mismatch, because itemViewType is the type onCreateViewHolder used to
        // choose this holder class.
        if (holder.itemViewType == VIEW_TYPE_USER) {
            (holder as AiMessageUser).bind(mContext,messageBot,position)
        } else {
            (holder as AiMessageBot).bind(mContext, messageBot, position)
        }




    }

    class AiMessageUser(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null when the inflated view has no data binding, and in that case bind leaves the row
         * unchanged.
         */
        var mBinding: AdapterBeastAiItemUserBinding? = DataBindingUtil.bind(itemView)

            fun bind(mContext: Context, message: MessageBot, position: Int) {
            val binding = mBinding
            if(binding!=null){
                binding.tvMessage.text = message.text
                // The user's avatar is the photo stored in preferences under the key photo, cut to
                // a circle; ic_user is shown while it loads or if the load fails.
                Glide.with(mContext)
                    .load(Prefs.getString("photo", ""))
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.profileImage)
            }

        }
    }

    class AiMessageBot( itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mBinding: AdapterBeastAiItemBotBinding? = DataBindingUtil.bind(itemView)

        fun bind(mContext: Context, message: MessageBot, position: Int) {
            val binding = mBinding
            if(binding!=null){
                binding.tvMessage.text = message.text
                // Bot rows always show the same fixed drawable rather than a loaded image.
                binding.profileImage.setImageResource(R.drawable.beast_ai_white)
            }
        }
    }


}
