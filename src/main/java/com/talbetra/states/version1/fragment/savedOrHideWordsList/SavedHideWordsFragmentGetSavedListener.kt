/*
 * Turns a server reply into post models and appends them to the fragment's list, then updates the
 * fragment's paging state, loading flags and empty view. Both callbacks first stop the bottom
 * loader, clear the fragment's isLoading flag and end the swipe refresh, so another page request
 * can start. On SUCCESS the "data" array is parsed item by item into ModelMaster.PostModel, then
 * appended to listVideos. The adapter is told about the change and the empty view is refreshed.
 * TOKENERROR asks the user to confirm and then logs out fully, and FAILED only refreshes the empty
 * view.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.databinding.FragmentSavedHideWordsBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

/**
 * shouldClear is fixed per request and only decides whether relativeEmptyLayout is shown before
 * parsing; the list itself is never cleared here.
 */
class SavedHideWordsFragmentGetSavedListener(private val binding: FragmentSavedHideWordsBinding, private val fragment: SavedHideWordsFragment, private val shouldClear: Boolean): ResponseListner {

    /**
     * A transport failure leaves listVideos, pageIndex and isDataEmpty untouched, so the same page
     * can be requested again.
     */
    override fun onFailure() {
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        // Runs before the status is checked, so every status, including ones that fall into the
        // empty else branch, sets this visibility.
        if (shouldClear) MethodMaster.show(binding.relativeEmptyLayout) else MethodMaster.hide(binding.relativeEmptyLayout)
        when(status) {
            EnumStatus.SUCCESS -> {
                // Items are gathered in a local list first so that the page size can be measured
                // apart from items already held by the fragment.
                val listTemp = ArrayList<ModelMaster.PostModel>()
                (rootObject to "data").ubgetJSONArray {
                    val length = it.length()
                    if(length > 0) {
                        for(i in 0 until length) {
                            // A fresh model per array element; each JSON string key is copied into
                            // the matching field through ubgetJSONString.
                            val model = ModelMaster.PostModel()
                            it.getJSONObject(i).also { modelCol->
                                (modelCol to "post_id").ubgetJSONString { value -> model.postId = value }
                                (modelCol to "user_id").ubgetJSONString { value -> model.userId = value }
                                (modelCol to "title").ubgetJSONString { value -> model.title = value }
                                (modelCol to "description").ubgetJSONString { value -> model.description = value }
                                (modelCol to "status").ubgetJSONString { value -> model.status = value }
                                (modelCol to "reg_date").ubgetJSONString { value -> model.regDate = value }
                                (modelCol to "name").ubgetJSONString { value -> model.name = value }
                                (modelCol to "photo").ubgetJSONString { value -> model.photo = value }
                                (modelCol to "level").ubgetJSONString { value -> model.level = value }
                                (modelCol to "comments").ubgetJSONString { value -> model.comments = value }
                                (modelCol to "viewed").ubgetJSONString { value -> model.viewed = value }
                                (modelCol to "likes").ubgetJSONString { value -> model.likes = value }
                                (modelCol to "tags").ubgetJSONString { value -> model.tags = value }
                                (modelCol to "is_commented").ubgetJSONString { value -> model.isCommented = value }
                                (modelCol to "is_liked").ubgetJSONString { value -> model.isLiked = value }
                                (modelCol to "is_taged").ubgetJSONString { value -> model.isTaged = value }
                                (modelCol to "attachment").ubgetJSONString { value -> model.attachment = value }
                                (modelCol to "attachment_id").ubgetJSONString { value -> model.attachmentId = value }
                                (modelCol to "att_thumb").ubgetJSONString { value -> model.attThumb = value }
                                (modelCol to "is_following").ubgetJSONString { value -> model.isFollowing = value }
                                (modelCol to "attachment_count").ubgetJSONString { value -> model.attachmentCount = value }
                                (modelCol to "is_shared").ubgetJSONString { value -> model.isShared = value }
                                (modelCol to "is_bookmarked").ubgetJSONString { value -> model.isBookmarked = value }
                                (modelCol to "ideal_lifetime_ucoins").ubgetJSONString { value -> model.idealLifetimeUcoins = value }
                                (modelCol to "lifetime_ucoins").ubgetJSONString { value -> model.lifetimeUcoins = value }

                                // The add sits inside the also block, so every element of the
                                // array yields exactly one model, even when some keys are absent.
                                listTemp.add(model)
                            }
                        }

                    }

                    // Appends rather than replaces. With listVideos null, nothing is stored, but
                    // the paging fields below still change. For example, a page of 20 moves
                    // pageIndex from 0 to 1, while a page of 7 sets isDataEmpty and leaves
                    // pageIndex at 0.
                    fragment.listVideos?.addAll(listTemp)

                    // A page with fewer than 20 items means there is nothing more to load
                    if(listTemp.size < 20) fragment.isDataEmpty = true
                    else fragment.pageIndex++

                    fragment.adapterVideos?.notifyDataSetChanged()
                    // Called after the adapter update so the empty view reflects the list as it
                    // now stands.
                    fragment.refreshemptyView()
                }
            }

            EnumStatus.TOKENERROR -> {
                // The alert is shown only while the fragment still holds mContext, and nothing
                // happens otherwise.
                fragment.mContext?.also { activity->
                    MethodMaster.showAlert(activity,message,false,object: MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            // mContext is read again on OK, since the fragment may have lost it
                            // while the dialog was open.
                            fragment.mContext?.let { MethodMaster.logoutFully(it, true) }
                        }
                    })
                }
            }

            // No items are added and the paging state is unchanged, so only the empty view is
            // re-evaluated.
            EnumStatus.FAILED -> {
                fragment.refreshemptyView()
            }

            else -> {}
        }
    }
}
