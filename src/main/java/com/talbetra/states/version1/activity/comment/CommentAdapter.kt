/*
 * Lists comments, each row showing the author's name, a formatted date, the comment text and a
 * circular profile photo. onBindViewHolder fills every field from one CommentsModel. It also wires
 * taps on the name and the photo to a listener set through setOnItemClickListener, passing the
 * row's position.
 */
package com.talbetra.states.version1.activity.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterCommentItemBinding
import com.talbetra.states.version1.master.MethodMaster

class CommentAdapter(private var mContext: Context, private var listNotification: ArrayList<CommentActivity.CommentsModel>) :
    RecyclerView.Adapter<CommentAdapter.Tempo>() {

    private var setOnItemClick: SetOnItemClick? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val inflater = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_item, parent, false)
        return Tempo(inflater)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val model = listNotification[position]

        // Null fields are cleared, so a recycled row does not keep the text of the
        // comment it showed before.
        if (model.name != null){
            holder.mBinding?.userName?.text = model.name

        } else {
            holder.mBinding?.userName?.text = ""
        }

        if (model.reg_date != null){
            holder.mBinding?.regDate?.apply {
                // The null check above is what lets the !! hold here; the shown text is whatever
                // MethodMaster.getMeDate builds from this view and the stored date.
                text = MethodMaster.getMeDate(this, model.reg_date!!)
            }
        } else {
            holder.mBinding?.regDate?.text = ""
        }

        if (model.comment != null){
            holder.mBinding?.comment?.text = model.comment

        } else {
            holder.mBinding?.comment?.text = ""
        }

        holder.mBinding?.profileImage?.let {
            // Loads the author's photo cut to a circle; ic_user stands in while it loads and when
            // the load fails.
            Glide.with(mContext)
                .load(model.photo)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .apply(RequestOptions.circleCropTransform())
                .into(it)
        }

        holder.itemView.setOnClickListener {
        }
        // The position passed is the one captured when this row was bound; with no listener set,
        // the tap does nothing.
        holder.mBinding?.userName?.setOnClickListener {
            setOnItemClick?.onNameClick(position)
        }

        holder.mBinding?.profileImage?.setOnClickListener {
            setOnItemClick?.onProfilePicClick(position)
        }
    }

    /**
     * Holds the row's data binding, which is null if the inflated view has none, so every use
     * above goes through safe calls.
     */
    class Tempo(view: View) : RecyclerView.ViewHolder(view) {
        var mBinding: AdapterCommentItemBinding? = DataBindingUtil.bind(itemView)

    }

    override fun getItemCount(): Int {
        return listNotification.size
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
        fun onNameClick(position: Int)
        fun onProfilePicClick(position: Int)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


}
