/*
 * Handles the server reply for a paged list of posts and writes the result into a
 * SavedHideWordsFragment. Both callbacks first stop the bottom loader and the pull-to-refresh
 * spinner and clear the fragment's isLoading flag. On success, each element of the data array
 * becomes a PostModel that is appended to the fragment's listVideos. The page counter or the
 * end-of-data flag is then updated before the adapter and empty view are refreshed.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.databinding.FragmentSavedHideWordsBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONObject

/**
 * shouldClear only decides whether relativeEmptyLayout is shown or hidden before the status is
 * examined; this class only appends to the list and never removes items from it.
 */
class HidePostListResponse(private val binding : FragmentSavedHideWordsBinding,
                           private val fragment : SavedHideWordsFragment,
                           private val shouldClear : Boolean): ResponseListner {
    /**
     * On a network failure the loading state is undone in the same way as in onResponse, so the
     * fragment can issue another request, and then the fragment updates its empty view.
     */
    override fun onFailure() {
        MethodMaster.hide(binding.relativeBottomLoading)
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        fragment.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        MethodMaster.hide(binding.relativeBottomLoading)
        // This is cleared before any status branch, so a FAILED, TOKENERROR or unknown status
        // still leaves the fragment free to load again.
        fragment.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        if(shouldClear){
            MethodMaster.show(binding.relativeEmptyLayout)
        }else{
            MethodMaster.hide(binding.relativeEmptyLayout)
        }
        when(status){
            EnumStatus.SUCCESS -> {
                // Items are collected in a separate list first, so that the size of this page
                // alone decides the paging below, not the size of the whole list.
                val listTemp = ArrayList<PostModel>()
                Pair(rootObject, "data").ubgetJSONArray { mArray ->

                    if(mArray.length()>0){
                        for(i in 0 until mArray.length()){
                            // One PostModel is built per array element, and every field is stored
                            // as a string, including counts such as likes and viewed.
                            mArray.getJSONObject(i).apply dataObject@{
                                val model = PostModel()

                                Pair(this@dataObject, "post_id").ubgetJSONString { model.post_id = it }
                                Pair(this@dataObject, "user_id").ubgetJSONString { model.user_id = it }
                                Pair(this@dataObject, "title").ubgetJSONString { model.title = it }
                                Pair(this@dataObject, "description").ubgetJSONString { model.description = it }
                                Pair(this@dataObject, "status").ubgetJSONString { model.status = it }
                                Pair(this@dataObject, "reg_date").ubgetJSONString { model.reg_date =  it}
                                Pair(this@dataObject, "name").ubgetJSONString { model.name =  it}
                                Pair(this@dataObject, "photo").ubgetJSONString { model.photo =  it}
                                Pair(this@dataObject, "level").ubgetJSONString { model.level =  it}
                                Pair(this@dataObject, "comments").ubgetJSONString { model.comments = it }
                                Pair(this@dataObject, "likes").ubgetJSONString { model.likes = it }
                                Pair(this@dataObject, "viewed").ubgetJSONString { model.viewed = it }
                                Pair(this@dataObject, "tags").ubgetJSONString { model.tags = it }
                                Pair(this@dataObject, "is_commented").ubgetJSONString { model.is_commented = it }
                                Pair(this@dataObject, "is_liked").ubgetJSONString { model.is_liked = it }
                                Pair(this@dataObject, "is_taged").ubgetJSONString { model.is_taged = it }
                                Pair(this@dataObject, "attachment").ubgetJSONString { model.attachment = it }
                                Pair(this@dataObject, "attachment_id").ubgetJSONString { model.attachment_id = it }
                                Pair(this@dataObject, "att_thumb").ubgetJSONString { model.att_thumb = it }
                                Pair(this@dataObject, "is_following").ubgetJSONString { model.is_following = it }
                                Pair(this@dataObject, "attachment_count").ubgetJSONString { model.attachment_count = it }
                                Pair(this@dataObject, "is_shared").ubgetJSONString { model.is_shared = it }
                                Pair(this@dataObject, "is_bookmarked").ubgetJSONString { model.is_bookmarked = it }
                                Pair(this@dataObject, "ideal_lifetime_ucoins").ubgetJSONString { model.ideal_lifetime_ucoins = it }
                                Pair(this@dataObject, "lifetime_ucoins").ubgetJSONString { model.lifetime_ucoins = it }

                                listTemp.add(model)
                            }
                        }
                    }
                    // If listVideos is null, the safe call skips the add, but the paging and
                    // adapter steps below still run.
                    fragment.listVideos?.addAll(listTemp)

                    // A page of 20 or more items counts as full. For example, 20 items moves
                    // pageIndex from 1 to 2, while 7 items, or an empty data array, leaves
                    // pageIndex unchanged and sets isDataEmpty.
                    if(listTemp.size >= 20){
                        fragment.pageIndex = fragment.pageIndex.plus(1)
                    }else{
                        fragment.isDataEmpty = true
                    }

                    // These steps sit inside the ubgetJSONArray callback, so they run only when
                    // that callback is called. A whole-list notify is used because items were
                    // appended in bulk.
                    fragment.adapterVideos?.notifyDataSetChanged()
                    fragment.refreshemptyView()
                }
            }
            EnumStatus.FAILED -> {
                fragment.refreshemptyView()
            }
            // When the session token is rejected, the server message is shown in an alert, and
            // tapping okay logs out fully. Each step is skipped if the fragment's context or
            // mContext is null at that moment.
            EnumStatus.TOKENERROR -> {
                fragment.context?.apply {
                    MethodMaster.showAlert(this, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            fragment.mContext?.let {
                                MethodMaster.logoutFully(it, true)
                            }
                        }
                    })
                }
            }
            else -> {}
        }
    }
}
