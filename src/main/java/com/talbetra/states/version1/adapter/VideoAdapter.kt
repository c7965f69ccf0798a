/*
 * Binds a list of PostModel posts into video item views and sends taps on each item to one
 * registered listener. Tempo wraps each inflated layout in its binding. The two-argument
 * onBindViewHolder rebuilds the whole item through setupData, while the payload overload refreshes
 * only parts of it. onLike, onDisLike, OnVideoPlay and OnVideoSilent send Int or String payloads
 * through notifyItemChanged, and these show a like or sound overlay for 1500 ms.
 */
package com.talbetra.states.version1.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.devs.readmoreoption.ReadMoreOption
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterVideoBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel

class VideoAdapter(
    private val mContext: FragmentActivity,
    private val listUsers: ArrayList<PostModel>
) :
    RecyclerView.Adapter<VideoAdapter.Tempo>() {

    /**
     * Null until setOnItemClickListener is called; every click handler uses a safe call, so taps
     * before then are ignored.
     */
    private var setOnItemClick: SetOnItemClick? = null


    /**
     * mBinding stays null if the view is not a data-binding layout, and every bind step then skips
     * the holder.
     */
    class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mBinding: AdapterVideoBinding? = null

        init {
            mBinding = DataBindingUtil.bind(itemView)
        }

    }


    /**
     * Callbacks receive the position captured when the item was last fully bound; the share and
     * more-option callbacks also pass the tapped view.
     */
    interface SetOnItemClick {
        fun onProfileClick(position: Int)
        fun onShareClick(position: Int, view: View)
        fun onCommentClick(position: Int)
        fun onLikeClick(position: Int)
        fun onMusicClick(position: Int)
        fun onMoreOptionClick(position: Int, View: View)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {

        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_video, parent, false)

        return Tempo(itemView)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {

        val listObject = listUsers[position]

        setupData(holder.mBinding, listObject, mContext, position)

    }

    override fun getItemCount(): Int {
        return listUsers.size
    }

    /**
     * RecyclerView may merge several payloads into one list, so each entry is handled in turn. A
     * PostModel payload re-reads like and follow state from listUsers, not from the payload
     * object. A String picks the sound overlay and an Int picks the like overlay. Any other type
     * is ignored.
     */
    override fun onBindViewHolder(holder: Tempo, position: Int, payloads: MutableList<Any>) {

        if (payloads.isNotEmpty()) {

            for (any in payloads) {

                if (any is PostModel) {
                    holder.mBinding?.let {
                        val listObject = listUsers[position]
                        setLikeData(it, listObject)
                    }

                    holder.mBinding?.let {
                        val listObject = listUsers[position]
                        setFollowingIcon(it, listObject)
                    }

                } else if (any is String) {
                    // Only the exact string "play" shows the volume icon; "silent" from
                    // OnVideoSilent, or any other string, shows the silent icon.
                    if (any.toString() == "play") {
                        holder.mBinding?.let {
                            setPlayIcon(it, true)
                        }

                    } else {
                        holder.mBinding?.let {
                            setPlayIcon(it, false)
                        }

                    }
                } else if (any is Int) {
                    // 1 from onLike shows the like icon; 0 from onDisLike, or any other Int, shows
                    // the dislike icon.
                    if (any == 1) {
                        holder.mBinding?.let {
                            setLikeIcon(it, true)
                        }

                    } else {
                        holder.mBinding?.let {
                            setLikeIcon(it, false)
                        }

                    }

                }


            }


        } else {
            // With no payloads, the base implementation falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }


    }

    /**
     * Does nothing when the binding is null. Like and follow state go through the same helpers as
     * the payload path, so both paths show them the same way.
     */
    private fun setupData(
        mBinding: AdapterVideoBinding?,
        listObject: PostModel,
        mContext: FragmentActivity,
        position: Int
    ) {

        mBinding?.let {
            MethodMaster.setThisGlideImage(
                mContext,
                listObject.photo,
                it.profileImage,
                MethodMaster.getRequestOptionUser()
            )
            it.userName.setText(listObject.name)

            ReadMoreOption.Builder(mContext)
                .textLength(40)
                .moreLabel("Read More")
                .lessLabel("Read Less")
                .moreLabelColor(mContext.getColor(R.color.colorWhite))
                .lessLabelColor(mContext.getColor(R.color.colorWhite))
                .labelUnderLine(true) // true for underline, false for normal
                .build().addReadMoreTo(it.description, listObject.description)

            setLikeData(it, listObject)
            setFollowingIcon(it, listObject)

            it.commentCount.setText(listObject.comments)
            it.viewCount.setText(MethodMaster.formatToShortNumber(listObject.viewed.toLong()))

            // Each listener closes over this bind's position, so a callback reports that value
            // until the item is bound again.
            it.profileImage.setOnClickListener { setOnItemClick?.onProfileClick(position) }
            it.likeLayout.setOnClickListener { setOnItemClick?.onLikeClick(position) }
            it.shareLayout.setOnClickListener { _ ->
                setOnItemClick?.onShareClick(
                    position,
                    it.shareLayout
                )
            }
            it.commentLayout.setOnClickListener { setOnItemClick?.onCommentClick(position) }
            it.moreOption.setOnClickListener { _ ->
                setOnItemClick?.onMoreOptionClick(
                    position,
                    it.moreOption
                )
            }

        }


    }

    /**
     * Hides the follow button when the post's user_id matches the one stored in Prefs. Otherwise
     * it shows plus when not following and minus when following.
     */
    private fun setFollowingIcon(mBinding: AdapterVideoBinding, listObject: PostModel) {

        // The stored id defaults to the post's own user_id, so when Prefs holds no "user_id" the
        // two always match and the button is hidden.
        if (listObject.user_id == Prefs.getString("user_id", listObject.user_id)) {
            mBinding.followingImage.visibility = View.GONE
        } else {
            mBinding.followingImage.visibility = View.VISIBLE
        }
        // Only "0" counts as not following; any other value shows the minus icon.
        if (listObject.is_following == "0") {
            mBinding.followingImage.setImageResource(R.drawable.ic_plus_button)

        } else {
            mBinding.followingImage.setImageResource(R.drawable.ic_minus)
        }
    }

    private fun setLikeData(mBinding: AdapterVideoBinding, listObject: PostModel) {


        if (listObject.is_liked == "1") {
            mBinding.likeImage.setImageResource(R.drawable.ic_like)
        } else {
            mBinding.likeImage.setImageResource(R.drawable.ic_dislike)
        }

        mBinding.likeCount.setText(listObject.likes)
    }

    /**
     * Shows the sound overlay and hides it 1500 ms later on the main thread. Each call posts its
     * own hide, and the first one that comes due hides the overlay even if a later call showed it
     * again.
     */
    private fun setPlayIcon(mBinding: AdapterVideoBinding, isPlay: Boolean) {
        mBinding.playSilentBtn.visibility = View.VISIBLE
        if (isPlay) {
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_volume)
        } else {
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_silent)
        }
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                mBinding.playSilentBtn.visibility = View.GONE
            }
        }, 1500)
    }

    /**
     * This is the same timed overlay as setPlayIcon, but for likeIcon, which is separate from the
     * likeImage set by setLikeData.
     */
    private fun setLikeIcon(mBinding: AdapterVideoBinding, isLike: Boolean) {
        mBinding.likeIcon.visibility = View.VISIBLE
        if (isLike) {
            mBinding.likeIcon.setImageResource(R.drawable.ic_like)
        } else {
            mBinding.likeIcon.setImageResource(R.drawable.ic_dislike)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding.likeIcon.visibility = View.GONE
        }, 1500)
    }

    fun onLike(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, 1)
    }

    fun onDisLike(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, 0)
    }

    fun OnVideoPlay(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, "play")
    }

    fun OnVideoSilent(currentVideoPosition: Int) {
        notifyItemChanged(currentVideoPosition, "silent")
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }
}
