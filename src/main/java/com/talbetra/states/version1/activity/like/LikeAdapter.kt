/*
 * Binds a list of LikesModel entries into rows that show a user name and a circular profile photo,
 * and forwards taps on either to a listener set from outside. The list passed at construction
 * backs both getItemCount and each bind by index. setOnItemClickListener can be called at any
 * time, because the click handlers read the listener field when the tap happens, not when the row
 * is bound.
 */
package com.talbetra.states.version1.activity.like

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterLikeItemBinding

class LikeAdapter(private var mContext: Context, private var listNotification: ArrayList<LikeActivity.LikesModel>) :
    RecyclerView.Adapter<LikeAdapter.Tempo>() {
    /**
     * Null until setOnItemClickListener runs, and taps before then do nothing.
     */
    private var setOnItemClick: SetOnItemClick? = null

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    /**
     * Holds the data binding for an inflated adapter_like_item row, so bind code reaches the views
     * through mBinding.
     */
    class Tempo : RecyclerView.ViewHolder {
        var mBinding: AdapterLikeItemBinding? = null

        constructor(itemView: View) : super(itemView) {
            mBinding = DataBindingUtil.bind(itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_like_item, parent, false
        )
        return Tempo(view)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val itemModel: LikeActivity.LikesModel
        itemModel = listNotification[position]

        val name = itemModel.name
        if (name != null) {
            if (holder.mBinding != null) {
                holder.mBinding!!.userName.text = name
            }
        } else {
            // A null name clears the text so a recycled row does not keep the previous user's
            // name.
            holder.mBinding?.userName?.text = ""
        }

        if (holder.mBinding != null) {
            val imageView = holder.mBinding!!.profileImage
            if (imageView != null) {
                // Glide shows ic_user while loading and when the photo is missing or fails, and
                // crops the result to a circle.
                Glide.with(mContext)
                    .load(itemModel.photo)
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            }
        }

        holder.itemView.setOnClickListener {

        }
        if (holder.mBinding != null) {
            val userName = holder.mBinding!!.userName
            if (userName != null) {
                // The lambda captures the position given to this bind, so the listener receives
                // the row index as of the last bind of this holder.
                userName.setOnClickListener {
                    if (setOnItemClick != null) {
                        setOnItemClick!!.onNameClick(position)
                    }
                }
            }
        }
        if (holder.mBinding != null) {
            val profileImage = holder.mBinding!!.profileImage
            if (profileImage != null) {
                profileImage.setOnClickListener {
                    if (setOnItemClick != null) {
                        setOnItemClick!!.onProfilePicClick(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listNotification.size
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
        fun onNameClick(position: Int)
        fun onProfilePicClick(position: Int)
    }
}
