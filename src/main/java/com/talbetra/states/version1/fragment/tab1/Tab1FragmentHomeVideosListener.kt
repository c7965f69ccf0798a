/*
 * Takes one page of video posts from the server for the home fragment's feed. Every reply, success
 * or failure, first hides the bottom loader, clears isLoading and stops the swipe-refresh spinner,
 * so no request stays marked as running. On success each element of the "data" array becomes a
 * PostModel, and the batch is appended to the fragment's listVideos. The paging state, pageIndex
 * or isDataEmpty, then moves forward before the adapter redraws. A token error leads to a logout
 * once the user confirms the alert.
 */
package com.talbetra.states.version1.fragment.tab1

import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.databinding.FragmentTab1HomeBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

/**
 * shouldClear is fixed for each request and decides two things: whether the empty layout is shown,
 * and whether the feed jumps back to the top after a successful reply.
 */
class Tab1FragmentHomeVideosListener(private val binding: FragmentTab1HomeBinding, private val home: Tab1FragmentHome, private val shouldClear: Boolean) : ResponseListner {
    override fun onFailure() {
        MethodMaster.hide(binding.relativeBottomLoading)
        // isLoading is cleared on failure as well as on a response, so the flag never stays set
        // after a request ends.
        home.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        home.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        MethodMaster.hide(binding.relativeBottomLoading)
        home.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        // This choice is made before the status is known, and refreshemptyView() in the success
        // and failure branches runs after it.
        if (shouldClear) {
            MethodMaster.show(binding.relativeEmptyLayout)
        } else {
            MethodMaster.hide(binding.relativeEmptyLayout)
        }

        when (status) {
            EnumStatus.SUCCESS -> {
                val listTemp: ArrayList<ModelMaster.PostModel> = ArrayList()
                (rootObject to "data").ubgetJSONArray { jsonArray ->
                    println("videoflag:C=" + jsonArray.length())
                    // An empty array leaves listTemp empty, so the size check below sets
                    // isDataEmpty.
                    if (jsonArray.length() > 0) {
                        for (index in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(index)
                            // Every field, counts and yes/no flags included, is read as a string
                            // through ubgetJSONString and stored in the model property of the same
                            // name.
                            val model = ModelMaster.PostModel().apply {
                                (jsonObject to "post_id").ubgetJSONString { this.post_id = it }
                                (jsonObject to "user_id").ubgetJSONString { this.user_id = it }
                                (jsonObject to "title").ubgetJSONString { this.title = it }
                                (jsonObject to "description").ubgetJSONString { this.description = it }
                                (jsonObject to "status").ubgetJSONString { this.status = it }
                                (jsonObject to "reg_date").ubgetJSONString { this.reg_date = it }
                                (jsonObject to "name").ubgetJSONString { this.name = it }
                                (jsonObject to "photo").ubgetJSONString { this.photo = it }
                                (jsonObject to "level").ubgetJSONString { this.level = it }
                                (jsonObject to "comments").ubgetJSONString { this.comments = it }
                                (jsonObject to "viewed").ubgetJSONString { this.viewed = it }
                                (jsonObject to "likes").ubgetJSONString { this.likes = it }
                                (jsonObject to "tags").ubgetJSONString { this.tags = it }
                                (jsonObject to "is_commented").ubgetJSONString { this.is_commented = it }
                                (jsonObject to "is_liked").ubgetJSONString { this.is_liked = it }
                                (jsonObject to "is_taged").ubgetJSONString { this.is_taged = it }
                                (jsonObject to "attachment").ubgetJSONString { this.attachment = it }
                                (jsonObject to "attachment_id").ubgetJSONString { this.attachment_id = it }
                                (jsonObject to "att_thumb").ubgetJSONString { this.att_thumb = it }
                                (jsonObject to "is_following").ubgetJSONString { this.is_following = it }
                                (jsonObject to "attachment_count").ubgetJSONString { this.attachment_count = it }
                                (jsonObject to "is_shared").ubgetJSONString { this.is_shared = it }
                                (jsonObject to "is_bookmarked").ubgetJSONString { this.is_bookmarked = it }
                                (jsonObject to "ideal_lifetime_ucoins").ubgetJSONString {
                                    this.ideal_lifetime_ucoins = it
                                }
                                (jsonObject to "lifetime_ucoins").ubgetJSONString { this.lifetime_ucoins = it }
                            }
                            listTemp.add(model)
                        }
                    }

                    // listVideos is nullable, and if it is null the parsed batch is not stored,
                    // yet the paging update and adapter refresh below still run.
                    home.listVideos?.addAll(listTemp)

                    // A full page of 20 means more pages may follow
                    if (listTemp.size >= 20) {
                        // For example, a reply of 20 posts moves pageIndex from 1 to 2, while a
                        // reply of 7 posts sets isDataEmpty and leaves pageIndex unchanged.
                        home.pageIndex++
                    } else {
                        home.isDataEmpty = true
                    }

                    // The whole list is redrawn because rows were appended without tracking the
                    // positions of the new items.
                    home.adapterVideos?.notifyDataSetChanged()

                    home.refreshemptyView()

                    if(shouldClear){
                        // NO_POSITION clears the current video before jumping back to the first
                        // row of the refreshed list.
                        home.currentVideoPosition = RecyclerView.NO_POSITION
                        // This uses the fragment's nullable mBinding rather than the binding held
                        // by this listener, so the scroll is skipped when mBinding is null.
                        home.mBinding?.recyclerViewVideo?.scrollToPosition(0)
                    }
                }
            }
            // A failed status leaves the list and paging state untouched and only refreshes the
            // empty view.
            EnumStatus.FAILED -> {
                home.refreshemptyView()
            }
            // The logout waits for the okay click and checks mContext again at that moment, so no
            // logout happens if the context has become null.
            EnumStatus.TOKENERROR -> {
                home.mContext?.let {
                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            home.mContext?.let { it1 ->
                                MethodMaster.logoutFully(it1, true)
                            }
                        }
                    })
                }
            }
            else -> {}
        }

    }
}
