/*
 * Handles the server's reply to a paged video-list request made by VideoListFragment. On each
 * reply it first stops the loading indicators and sets the empty-layout visibility from
 * shouldClear. On success it turns each object in the "data" array into a PostModel and appends
 * them to the fragment's list. It then updates the fragment's shared paging state (pageIndex,
 * isDataEmpty) and refreshes the adapter and the empty view. A token error instead shows an alert
 * whose OK button logs the user out.
 */
package com.talbetra.states.version1.fragment.videoList

import com.talbetra.states.databinding.FragmentVideoListBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

/**
 * shouldClear is read only once, to choose whether relativeEmptyLayout is shown or hidden before
 * the response is applied.
 */
class VideoListFragmentCallGetVideosListener(private val binding: FragmentVideoListBinding, private val fragment: VideoListFragment, private val shouldClear: Boolean
) :
    ResponseListner {
    /**
     * Resets the same loading state as onResponse but leaves pageIndex alone, so a later request
     * asks for the same page again.
     */
    override fun onFailure() {
        MethodMaster.hide(binding.relativeBottomLoading)
        // isLoading is cleared on every path through both callbacks, so the fragment can start
        // another request afterwards.
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        if (shouldClear)
            MethodMaster.show(binding.relativeEmptyLayout)
        else
            MethodMaster.hide(binding.relativeEmptyLayout)
        when (status) {
            EnumStatus.SUCCESS -> {
                val listTemp = ArrayList<ModelMaster.PostModel>()


                // Appending, paging and adapter refresh all happen inside this callback, so if it
                // is not invoked nothing changes apart from the reset loading state.
                Pair(rootObject, "data").ubgetJSONArray { jsonArrayData ->

                    println("videoflag:C=" + jsonArrayData.length())
                    if (jsonArrayData.length() > 0) {
                        for (i in 0 until jsonArrayData.length()) {
                            val mModel = ModelMaster.PostModel()
                            val jsonObjectData = jsonArrayData.getJSONObject(i)

                            // Each key maps to one PostModel property. A key the helper does not
                            // deliver leaves that property at its default value.
                            Pair(jsonObjectData, "post_id").ubgetJSONString { mModel.postId = it }
                            Pair(jsonObjectData, "user_id").ubgetJSONString { mModel.userId = it }
                            Pair(jsonObjectData, "title").ubgetJSONString { mModel.title = it }
                            Pair(jsonObjectData, "description").ubgetJSONString { mModel.description = it }
                            Pair(jsonObjectData, "status").ubgetJSONString { mModel.status = it }
                            Pair(jsonObjectData, "reg_date").ubgetJSONString { mModel.regDate = it }
                            Pair(jsonObjectData, "name").ubgetJSONString { mModel.name = it }
                            Pair(jsonObjectData, "photo").ubgetJSONString { mModel.photo = it }
                            Pair(jsonObjectData, "level").ubgetJSONString { mModel.level = it }
                            Pair(jsonObjectData, "comments").ubgetJSONString { mModel.comments = it }
                            Pair(jsonObjectData, "viewed").ubgetJSONString { mModel.viewed = it }
                            Pair(jsonObjectData, "likes").ubgetJSONString { mModel.likes = it }
                            Pair(jsonObjectData, "tags").ubgetJSONString { mModel.tags = it }
                            Pair(jsonObjectData, "is_commented").ubgetJSONString { mModel.isCommented = it }
                            Pair(jsonObjectData, "is_liked").ubgetJSONString { mModel.isLiked = it }
                            Pair(jsonObjectData, "is_taged").ubgetJSONString { mModel.isTaged = it }
                            Pair(jsonObjectData, "attachment").ubgetJSONString { mModel.attachment = it }
                            Pair(jsonObjectData, "attachment_id").ubgetJSONString { mModel.attachmentId = it }
                            Pair(jsonObjectData, "att_thumb").ubgetJSONString { mModel.attThumb = it }
                            Pair(jsonObjectData, "is_following").ubgetJSONString { mModel.isFollowing = it }
                            Pair(jsonObjectData, "attachment_count").ubgetJSONString { mModel.attachmentCount = it }
                            Pair(jsonObjectData, "is_shared").ubgetJSONString { mModel.isShared = it }
                            Pair(jsonObjectData, "is_bookmarked").ubgetJSONString { mModel.isBookmarked = it }
                            Pair(jsonObjectData, "ideal_lifetime_ucoins").ubgetJSONString { mModel.idealLifetimeUcoins = it }
                            Pair(jsonObjectData, "lifetime_ucoins").ubgetJSONString { mModel.lifetimeUcoins = it }
                            listTemp.add(mModel)
                        }

                    }

                    // If listVideos is null the parsed items are dropped, but pageIndex or
                    // isDataEmpty is still updated below.
                    fragment.listVideos?.addAll(listTemp)
                    // A full page means more data may follow
                    if (listTemp.size >= 20)
                        // For example, 20 items move pageIndex from 3 to 4. Seven items leave it
                        // at 3 and set isDataEmpty to true.
                        fragment.pageIndex = fragment.pageIndex + 1
                    else
                        fragment.isDataEmpty = true
                    fragment.adapterVideos?.notifyDataSetChanged()
                    fragment.refreshemptyView()
                }
            }
            // A FAILED status leaves the list and paging state untouched and only refreshes the
            // empty view.
            EnumStatus.FAILED -> {
                fragment.refreshemptyView()
            }

            EnumStatus.TOKENERROR -> {
                // With no context attached, no alert is shown and the user stays logged in.
                fragment.mContext?.let {
                    MethodMaster.showAlert(
                        it,
                        message, false,
                        object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {
                                // The context is read again when OK is tapped instead of reusing
                                // the one captured when the alert was built.
                                fragment.mContext?.let { context -> MethodMaster.logoutFully(context, true) }
                            }
                        })
                }
            }

            else -> {
            }
        }

    }
}
