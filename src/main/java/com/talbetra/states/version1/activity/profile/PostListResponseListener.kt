/*
 * Handles the server reply for one page of profile posts and updates the ProfileActivity's loading
 * flags, post list, paging fields and adapters. Each listener keeps the generation captured when
 * its request was made. Both callbacks return at once if the activity's requestGeneration has
 * since changed, so a reply to a superseded request changes nothing. On success the "data" array
 * becomes PostModel objects that are appended to listVideos. The page size then decides whether
 * pageIndex advances or isDataEmpty is set.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.databinding.ActivityProfileBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

class PostListResponseListener(
    private val binding: ActivityProfileBinding,
    private val activity: ProfileActivity,
    private val shouldClear: Boolean,
    private val generation: Int
) : ResponseListner {

    /**
     * Resets the bottom loader, isLoading and the refresh spinner, then redraws the empty view;
     * the list and paging fields stay as they were.
     */
    override fun onFailure() {
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        activity.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        activity.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        // The same stale-reply guard as onFailure; the UI reset after it runs for every status,
        // including FAILED and TOKENERROR.
        if (generation != activity.requestGeneration) return
        MethodMaster.hide(binding.relativeBottomLoading)
        activity.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        // For a clearing request the empty layout is shown first, and for a later page it is
        // hidden; SUCCESS and FAILED then call refreshemptyView.
        if (shouldClear) {
            MethodMaster.show(binding.relativeEmptyLayout)
        } else {
            MethodMaster.hide(binding.relativeEmptyLayout)
        }

        when (status) {
            EnumStatus.SUCCESS -> {
                // Holds only this page, so its size can be compared with the page threshold
                // whatever listVideos already contains.
                val listTemp = ArrayList<ModelMaster.PostModel>()
                // Appending, paging and adapter updates all run inside this callback, so none of
                // them happen when the helper does not call it.
                ubgetJSONArray(Pair(rootObject, "data")) { videoarray ->
                    System.out.println("videoflag" + ":" + "C=" + videoarray.length());
                    if (videoarray.length() > 0) {
                        for (count in 0 until videoarray.length()) {
                            val jObject = videoarray.getJSONObject(count);
                            // Each field is assigned only inside its ubgetJSONString callback, so
                            // a field whose callback is not invoked keeps its PostModel default.
                            listTemp.add(
                                ModelMaster.PostModel().apply {
                                    ubgetJSONString(Pair(jObject, "post_id")){post_id=it}
                                    ubgetJSONString(Pair(jObject, "user_id")){user_id=it}
                                    ubgetJSONString(Pair(jObject, "title")){title=it}
                                    ubgetJSONString(Pair(jObject, "description")){description=it}
                                    ubgetJSONString(Pair(jObject, "status")){this.status=it}
                                    ubgetJSONString(Pair(jObject, "reg_date")){reg_date=it}
                                    ubgetJSONString(Pair(jObject, "name")){name=it}
                                    ubgetJSONString(Pair(jObject, "photo")){photo=it}
                                    ubgetJSONString(Pair(jObject, "level")){level=it}
                                    ubgetJSONString(Pair(jObject, "comments")){comments=it}
                                    ubgetJSONString(Pair(jObject, "viewed")){viewed=it}
                                    ubgetJSONString(Pair(jObject, "likes")){likes=it}
                                    ubgetJSONString(Pair(jObject, "tags")){tags=it}
                                    ubgetJSONString(Pair(jObject, "is_commented")){is_commented=it}
                                    ubgetJSONString(Pair(jObject, "is_liked")){is_liked=it}
                                    ubgetJSONString(Pair(jObject, "is_taged")){is_taged=it}
                                    ubgetJSONString(Pair(jObject, "attachment")){attachment=it}
                                    ubgetJSONString(Pair(jObject, "attachment_id")){attachment_id=it}
                                    ubgetJSONString(Pair(jObject, "att_thumb")){att_thumb=it}
                                    ubgetJSONString(Pair(jObject, "is_following")){is_following=it}
                                    ubgetJSONString(Pair(jObject, "attachment_count")){attachment_count=it}
                                    ubgetJSONString(Pair(jObject, "is_shared")){is_shared=it}
                                    ubgetJSONString(Pair(jObject, "is_bookmarked")){is_bookmarked=it}

                                    ubgetJSONString(Pair(jObject, "ideal_lifetime_ucoins")){ideal_lifetime_ucoins=it}
                                    ubgetJSONString(Pair(jObject, "lifetime_ucoins")){lifetime_ucoins=it}
                                }
                            )
                        }
                    }
                    // If listVideos is null the parsed page is dropped, but pageIndex or
                    // isDataEmpty is still updated below.
                    activity.listVideos?.addAll(listTemp)
                    // a full page of 20 means more pages may follow
                    if (listTemp.size >= 20) {
                        // For example, 20 items move pageIndex from 1 to 2, while 7 items leave it
                        // at 1 and set isDataEmpty.
                        activity.pageIndex++;
                    } else {
                        activity.isDataEmpty = true
                    }
                    // Only "words" notifies adapterWords; any other postType value notifies
                    // adapterVideos.
                    if(activity.postType=="words"){
                        activity.adapterWords?.notifyDataSetChanged()
                    }
                    else
                    activity.adapterVideos?.notifyDataSetChanged()
                    activity.refreshemptyView()
                }
            }
            // Unlike ProfileResponseListener, a failed page shows no alert and only redraws the
            // empty view.
            EnumStatus.FAILED -> {
                activity.refreshemptyView()
            }
            EnumStatus.TOKENERROR -> {
                // Confirming the token-error alert logs the user out fully.
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity, true)
                    }

                })
            }
            else -> {
            }
        }
    }
}
