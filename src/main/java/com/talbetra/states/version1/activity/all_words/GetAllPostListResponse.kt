/*
 * Handles the server's reply for one page of posts in AllWordsActivity. Each listener holds the
 * request generation it was made for. Both callbacks return at once if the activity's
 * requestGeneration has changed since then, so a stale reply never touches the UI or the shared
 * list. A current reply stops the loaders and clears isLoading. On success it parses the "data"
 * array into PostModel items, appends them to listVideos and updates the paging state, and then
 * lets refreshemptyView settle the empty layout.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.databinding.ActivityAllWordsBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

/**
 * shouldclear only decides whether the empty layout starts out visible. generation must still
 * equal activity.requestGeneration when the reply arrives, or both callbacks do nothing.
 */
class GetAllPostListResponse(
   private val binding:ActivityAllWordsBinding,
   private val activity: AllWordsActivity,
   private val shouldclear:Boolean,
   private val generation: Int
   )
   :ResponseListner {

    override fun onFailure() {
        // For example, if requestGeneration has moved from 3 to 4 before a reply made with 3
        // arrives, this listener returns here and leaves the newer request's state alone.
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        // isLoading is cleared on failure as well as on success, so a failed request cannot leave
        // it stuck at true.
        activity.isLoading = false
        binding.swipeRefreshLayout.setRefreshing(false)
        activity.refreshemptyView()
    }

    override fun onResponse(enumStatus: EnumStatus, message: String, rootObject: JSONObject) {
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        activity.isLoading = false
        binding.swipeRefreshLayout.setRefreshing(false)
        // This visibility is only a first setting: on the SUCCESS and FAILED paths
        // refreshemptyView runs afterwards and can change it.
        if (shouldclear)
            MethodMaster.show(binding.relativeEmptyLayout)
        else
            MethodMaster.hide(binding.relativeEmptyLayout)
        when (enumStatus) {
            EnumStatus.SUCCESS -> {
                // Parsed items go into a temporary list first, so this page's size can be counted
                // apart from the whole list.
                val listTemp = ArrayList<ModelMaster.PostModel>()
                ubgetJSONArray(Pair(rootObject, "data")) { itemsArray ->
                    println("videoflag:C=" + itemsArray.length())
                    if (itemsArray.length() > 0) {
                        var i = 0
                        while (i < itemsArray.length()) {
                            val itemObj = itemsArray.getJSONObject(i)
                            val itemModel = ModelMaster.PostModel()
                            itemModel.run {
                                // Each field is set only inside its callback, so a field whose
                                // callback is not invoked keeps the PostModel default.
                                ubgetJSONString(Pair(itemObj, "post_id")) {postId = it}
                                ubgetJSONString(Pair(itemObj, "user_id")) {userId = it}
                                ubgetJSONString(Pair(itemObj, "title")) {title = it}
                                ubgetJSONString(Pair(itemObj, "description")) {description = it}
                                ubgetJSONString(Pair(itemObj, "status")) {status = it}
                                ubgetJSONString(Pair(itemObj, "reg_date")) {reg_date = it}
                                ubgetJSONString(Pair(itemObj, "name")) {name = it}
                                ubgetJSONString(Pair(itemObj, "photo")) {photo = it}
                                ubgetJSONString(Pair(itemObj, "level")) {level = it}
                                ubgetJSONString(Pair(itemObj, "comments")) {comments = it}
                                ubgetJSONString(Pair(itemObj, "likes")) {likes = it}
                                ubgetJSONString(Pair(itemObj, "viewed")) {viewed = it}
                                ubgetJSONString(Pair(itemObj, "tags")) {tags = it}
                                ubgetJSONString(Pair(itemObj, "is_commented")) {isCommented = it}
                                ubgetJSONString(Pair(itemObj, "is_liked")) {isLiked = it}
                                ubgetJSONString(Pair(itemObj, "is_hidden")) {isHidden = it}
                                ubgetJSONString(Pair(itemObj, "is_taged")) {isTaged = it}
                                ubgetJSONString(Pair(itemObj, "attachment")) {attachment = it}
                                ubgetJSONString(Pair(itemObj, "attachment_id")) {attachment_id = it}
                                ubgetJSONString(Pair(itemObj, "att_thumb")) {att_thumb = it}
                                ubgetJSONString(Pair(itemObj, "is_following")) {is_following = it}
                                ubgetJSONString(Pair(itemObj, "attachment_count")) {attachment_count = it}
                                ubgetJSONString(Pair(itemObj, "is_shared")) {is_shared = it}
                                ubgetJSONString(Pair(itemObj, "is_bookmarked")) {is_bookmarked = it}
                                ubgetJSONString(Pair(itemObj, "ideal_lifetime_ucoins")) {ideal_lifetime_ucoins = it}
                                ubgetJSONString(Pair(itemObj, "lifetime_ucoins")) {lifetime_ucoins = it}
                            }
                            listTemp.add(itemModel)
                            i++
                        }
                    }
                    // listVideos is nullable. If it is null, this page's items are not stored, but
                    // the paging state below still changes.
                    activity.listVideos?.addAll(listTemp)
                    // A full page of 20 means more pages may follow
                    if (listTemp.size >= 20) {
                        // For example, a page of 20 moves pageIndex from 1 to 2. A page of 7, or
                        // an empty one, leaves pageIndex alone and sets isDataEmpty, which marks
                        // it as the last page.
                        activity.pageIndex = activity.pageIndex + 1
                    } else activity.isDataEmpty = true
                    // A full notify is used because the range of appended items is not tracked
                    // here.
                    activity.adapterVideos?.notifyDataSetChanged()
                    activity.refreshemptyView()
                }
            }
            // A FAILED reply adds no items; refreshemptyView alone decides what the empty state
            // shows.
            EnumStatus.FAILED -> activity.refreshemptyView()
            // On a token error, OK logs the user out fully, and the list and empty view are left
            // as they are.
            EnumStatus.TOKENERROR -> MethodMaster.showAlert(activity,message,false,
                object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity,true)
                    }
                })
            else -> {}
        }
    }
}
