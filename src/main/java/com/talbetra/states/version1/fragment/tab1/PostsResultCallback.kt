/*
 * Turns one post JSON object into a ModelMaster.PostModel and adds it to a Tab1FragmentHome's
 * video list. The callback shares listTemp with whoever created it. It writes straight into the
 * fragment's listVideos, pageIndex, isDataEmpty, currentVideoPosition and adapter. After adding
 * the post, it updates paging, refreshes the adapter and empty view, and on a clearing load resets
 * the current item and scrolls to the top.
 */
package com.talbetra.states.version1.fragment.tab1

import androidx.recyclerview.widget.RecyclerView

import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONObject

class PostsResultCallback(
    private val listTemp: ArrayList<ModelMaster.PostModel>,
    private val fragment: Tab1FragmentHome, private val shouldClear: Boolean
) : (JSONObject) -> Unit {
    override fun invoke(jo: JSONObject) {
        // Each field is filled inside the callback passed to ubgetJSONString or ubgetJSONArray;
        // attachments is the only field read as an array.
        val model = ModelMaster.PostModel().also { md ->
            jo.ubgetJSONString("post_id") {
                md.post_id = it
            }
            jo.ubgetJSONString("user_id") {
                md.user_id = it
            }
            jo.ubgetJSONString("title") {
                md.title = it
            }
            jo.ubgetJSONString("description") {
                md.description = it
            }
            jo.ubgetJSONString("status") {
                md.status = it
            }
            jo.ubgetJSONString("reg_date") {
                md.reg_date = it
            }
            jo.ubgetJSONString("name") {
                md.name = it
            }

            jo.ubgetJSONString("photo") {
                md.photo = it
            }
            jo.ubgetJSONString("level") {
                md.level = it
            }
            jo.ubgetJSONString("comments") {
                md.comments = it
            }
            jo.ubgetJSONString("viewed") {
                md.viewed = it
            }
            jo.ubgetJSONString("likes") {
                md.likes = it
            }
            jo.ubgetJSONString("tags") {
                md.tags = it
            }
            jo.ubgetJSONString("is_commented") {
                md.is_commented = it
            }
            jo.ubgetJSONString("is_liked") {
                md.is_liked = it
            }
            jo.ubgetJSONString("is_taged") {
                md.is_taged = it
            }
            jo.ubgetJSONArray("attachments") {
                md.attachments = it
            }
            jo.ubgetJSONString("att_thumb") {
                md.att_thumb = it
            }
            jo.ubgetJSONString("is_following") {
                md.is_following = it
            }
            jo.ubgetJSONString("attachment_count") {
                md.attachment_count = it
            }
            jo.ubgetJSONString("is_shared") {
                md.is_shared = it
            }
            jo.ubgetJSONString("is_bookmarked") {
                md.is_bookmarked = it
            }
            jo.ubgetJSONString("ideal_lifetime_ucoins") {
                md.ideal_lifetime_ucoins = it
            }
            jo.ubgetJSONString("lifetime_ucoins") {
                md.lifetime_ucoins = it
            }

        }
        listTemp.add(model)
        // The whole of listTemp is appended, not only the new model; if listVideos is null nothing
        // is added, but paging and refresh below still run.
        fragment.listVideos?.addAll(
            listTemp
        )
        // A full page of 20 means more pages may follow
        if (listTemp.size >= 20) {
            fragment.pageIndex++
        } else {
            // With fewer than 20 entries, say 7, pageIndex stays the same and isDataEmpty marks
            // that no further page is expected.
            fragment.isDataEmpty = true
        }
        // A full data-set refresh is used because the changed range is not tracked here.
        fragment.adapterVideos?.notifyDataSetChanged()
        fragment.refreshemptyView()
        if(shouldClear) {
            // On a clearing load the tracked playing position is dropped so it doesn't point into
            // the new list, and the view returns to item 0.
            fragment.currentVideoPosition = RecyclerView.NO_POSITION
            fragment.mBinding?.recyclerViewVideo?.scrollToPosition(0)
        }
    }
}
