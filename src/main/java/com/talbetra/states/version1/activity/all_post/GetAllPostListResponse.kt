/*
 * Turns the server's post-list reply into ModelMaster.PostModel items and appends them to
 * AllPostActivity's list, acting as the ResponseListner for one page request. Each instance
 * carries the request generation it was created for and whether the load was a fresh one. Both
 * callbacks return at once when the activity's requestGeneration has since changed, so replies to
 * superseded requests never touch the UI. Otherwise the loading indicators are cleared. On success
 * the parsed page is appended, the pagination state is updated and the adapter is notified.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.databinding.ActivityAllPostBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONObject

class GetAllPostListResponse(
    private val binding: ActivityAllPostBinding,
    private val activity: AllPostActivity,
    private val clear: Boolean,
    private val generation: Int

) : ResponseListner {

    /**
     * On a network failure this clears the bottom spinner, the isLoading flag and the
     * pull-to-refresh indicator, then lets the activity redraw its empty state.
     */
    override fun onFailure() {
        // A generation mismatch means a newer request was issued after this one, so this result is
        // discarded untouched.
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        activity.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        activity.refreshemptyView()

    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        // This is the same stale-reply guard as in onFailure, checked before any UI change.
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        activity.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        // A fresh load shows the empty layout and an appended page hides it; refreshemptyView runs
        // afterwards in the SUCCESS and FAILED branches.
        if (clear) {
            MethodMaster.show(binding.relativeEmptyLayout)
        } else {
            MethodMaster.hide(binding.relativeEmptyLayout)
        }
        when (status) {
            EnumStatus.SUCCESS -> {
                // Items are gathered in a temporary list first so the page size can be counted
                // before the pagination decision.
                val mListTemp: ArrayList<ModelMaster.PostModel> =
                    ArrayList<ModelMaster.PostModel>()
                Pair(rootObject, "data").ubgetJSONArray { jArray ->
                    println("videoflag:C=" + jArray.length())
                    if (jArray.length() > 0) {
                        // Each array element becomes one PostModel, and each key's string value is
                        // written into the matching property by its callback.
                        for (i in 0 until jArray.length()) {
                            val jsonObject = jArray.getJSONObject(i)
                            val model = ModelMaster.PostModel()
                            Pair(jsonObject, "post_id").ubgetJSONString(
                                { model.post_id = it }
                            )
                            Pair(jsonObject, "user_id").ubgetJSONString(
                                { model.user_id = it }
                            )
                            Pair(jsonObject, "title").ubgetJSONString { model.title = it }
                            Pair(jsonObject, "description").ubgetJSONString {
                                model.description = it }
                            Pair(jsonObject, "status").ubgetJSONString { model.status = it }
                            Pair(jsonObject, "reg_date").ubgetJSONString { model.reg_date = it }
                            Pair(jsonObject, "name").ubgetJSONString {
                                model.name = it }
                            Pair(jsonObject, "photo").ubgetJSONString { model.photo = it }
                            Pair(jsonObject, "level").ubgetJSONString {
                                model.level = it }
                            Pair(jsonObject, "comments").ubgetJSONString(
                                { model.comments = it }
                            )
                            Pair(jsonObject, "likes").ubgetJSONString(
                                { model.likes = it }
                            )
                            Pair(jsonObject, "viewed").ubgetJSONString(
                                { model.viewed = it }
                            )
                            Pair(jsonObject, "tags").ubgetJSONString(
                                { model.tags = it }
                            )
                            Pair(jsonObject, "is_commented").ubgetJSONString(
                                { model.is_commented = it }
                            )
                            Pair(jsonObject, "is_liked").ubgetJSONString(
                                { model.is_liked = it }
                            )
                            Pair(jsonObject, "is_hidden").ubgetJSONString(
                                { model.is_hidden = it }
                            )
                            Pair(jsonObject, "is_taged").ubgetJSONString(
                                { model.is_taged = it }
                            )
                            Pair(jsonObject, "attachment").ubgetJSONString(
                                { model.attachment = it }
                            )
                            Pair(jsonObject, "attachment_id").ubgetJSONString(
                                { model.attachment_id = it }
                            )
                            Pair(jsonObject, "att_thumb").ubgetJSONString(
                                { model.att_thumb = it }
                            )
                            Pair(jsonObject, "is_following").ubgetJSONString(
                                { model.is_following = it }
                            )
                            Pair(jsonObject, "attachment_count").ubgetJSONString(
                                { model.attachment_count = it }
                            )
                            Pair(jsonObject, "is_shared").ubgetJSONString(
                                { model.is_shared = it }
                            )
                            // The bookmark flag goes through the model's set_bookmarked method
                            // instead of a direct property assignment.
                            Pair(jsonObject, "is_bookmarked").ubgetJSONString(
                                model::set_bookmarked
                            )
                            Pair(jsonObject, "ideal_lifetime_ucoins").ubgetJSONString(
                                { model.ideal_lifetime_ucoins = it }
                            )
                            Pair(jsonObject, "lifetime_ucoins").ubgetJSONString { model.lifetime_ucoins = it }
                            mListTemp.add(model)
                        }
                    }
                    // This appends rather than replaces, and if listVideos is null the parsed page
                    // is dropped.
                    activity.listVideos?.addAll(mListTemp)
                    // A full page of 20 or more means more may follow, so a pageIndex of 3 becomes
                    // 4. A short page, such as 7 items or an empty array, sets isDataEmpty and
                    // leaves pageIndex unchanged.
                    if (mListTemp.size >= 20) {
                        activity.pageIndex = activity.pageIndex +1
                    } else {
                        activity.isDataEmpty = true
                    }
                    // The whole data set is reported as changed because the items were appended in
                    // bulk.
                    activity.adapterVideos?.notifyDataSetChanged()
                    activity.refreshemptyView()
                }
            }

            // FAILED only refreshes the empty state, and the server message is not shown.
            EnumStatus.FAILED -> {
                activity.refreshemptyView()
            }
            // On a token error an alert shows the server message, and its OK button logs the user
            // out fully.
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity, true)
                    }
                })
            }
            else -> {}
        }

    }

}
