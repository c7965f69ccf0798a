/*
 * Binds PostModel text posts into list items and forwards taps to one registered SetOnItemClick
 * listener. Each item shows the author photo, name, formatted date, text, and like and comment
 * counts. All binding happens in the two-argument onBindViewHolder. onLike and onDisLike send Int
 * payloads through notifyItemChanged. With no payload overload here, RecyclerView's default
 * rebinds the whole item from homeDummyData, so the list entry must already hold the new like
 * state.
 */
package com.talbetra.states.version1.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterWordsListItemBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel

class WordsListAdapter(
    private val mContext: FragmentActivity,
    private val homeDummyData: ArrayList<PostModel>
) : RecyclerView.Adapter<WordsListAdapter.Tempo>() {

    /**
     * Stays null until setOnItemClickListener is called; the safe calls drop any taps before then.
     */
    private var setOnItemClick: SetOnItemClick? = null


    interface SetOnItemClick {
        fun onProfileClick(position: Int)
        fun onLikeOrDislikeClick(position: Int)
        fun onShareClick(position: Int, view: View)
        fun onCommentClick(position: Int)
        fun onLikeClick(position: Int)
        fun onMoreOptionClick(position: Int, View: View)
    }


    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


    /**
     * Inner class, so each holder keeps a reference to the adapter. mBinding is null when the view
     * is not a data-binding layout, and binding is then skipped.
     */
    inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mBinding: AdapterWordsListItemBinding? = null

        init {

            mBinding = DataBindingUtil.bind(itemView)

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {

        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_words_list_item, parent, false)

        return Tempo(itemView)

    }

    override fun getItemCount(): Int {
        return homeDummyData.size
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {

        // With a null binding the whole bind is skipped, and the view keeps whatever it showed
        // before.
        holder.mBinding?.let { binding ->

            val dummy = homeDummyData[position]

            val photo = dummy.photo
            MethodMaster.setThisGlideImage(
                mContext,
                photo,
                binding.civUserProfileImgVideoListItem,
                MethodMaster.getRequestOptionUser()
            )
            binding.textViewUserNameVideoListItem.text = dummy.name

            MethodMaster.getMeDate(
                binding.textViewDateTimeVideoListItem,
                dummy.reg_date,
                true
            )

            // Both the photo and the name open the profile, and every listener here captures the
            // bind-time position.
            binding.civUserProfileImgVideoListItem.setOnClickListener {
                setOnItemClick?.onProfileClick(position)
            }
            binding.textViewUserNameVideoListItem.setOnClickListener {
                setOnItemClick?.onProfileClick(
                    position
                )
            }

            binding.textViewWordsListItem.text = dummy.description

            // Only is_liked equal to "1" uses the filled words icon; every other value uses the
            // unlike icon.
            if (dummy.is_liked == "1") {
                binding.likeImage.setImageResource(R.drawable.ic_like_words)
            } else {
                binding.likeImage.setImageResource(R.drawable.ic_unlike_words)
            }
            binding.likeCount.setText(dummy.likes)
            binding.commentCount.setText(dummy.comments)

            // The image and likeLayout report different callbacks: onLikeOrDislikeClick and
            // onLikeClick.
            binding.likeImage.setOnClickListener { setOnItemClick?.onLikeOrDislikeClick(position) }
            binding.likeLayout.setOnClickListener { setOnItemClick?.onLikeClick(position) }
            binding.shareLayout.setOnClickListener { view ->
                setOnItemClick?.onShareClick(
                    position,
                    binding.shareLayout
                )
            }
            binding.commentLayout.setOnClickListener { setOnItemClick?.onCommentClick(position) }
            binding.moreOption.setOnClickListener { view ->
                setOnItemClick?.onMoreOptionClick(
                    position,
                    binding.moreOption
                )
            }

        }

    }

    /**
     * The payload value is not read here, since the full rebind reads is_liked, so onLike and
     * onDisLike have the same effect.
     */
    fun onLike(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, 1)
    }

    fun onDisLike(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, 0)
    }

}
