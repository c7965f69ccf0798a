/*
 * Turns the server's reply for one page of posts into updates on WordsListFragment. Both callbacks
 * first compare generation with the fragment's loadGeneration and stop on a mismatch. They then
 * clear the bottom spinner, the swipe-refresh indicator and isLoading, so the fragment can ask for
 * another page. On SUCCESS, each entry of the data array becomes a PostModel appended to
 * listVideos, and the page size decides whether pageIndex advances or isDataEmpty is set. A token
 * error shows an alert whose OK logs the user out.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.databinding.FragmentWordsListBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

/**
 * Handles one page of the videos list; shouldClear is true when the request was made as a fresh
 * load. generation is the fragment's loadGeneration when the request was sent; an answer to a
 * request sent before a later clearing load is dropped.
 */
class CallGetVideosResponse(private val binding: FragmentWordsListBinding, private val fragment: WordsListFragment,private val shouldClear: Boolean,private val generation: Int) : ResponseListner {

    override fun onFailure() {
        // Example: a request sent with generation 2 whose answer arrives after a clearing load
        // raised loadGeneration to 3 returns here, so it does not touch the newer load's spinner
        // or isLoading.
        if (generation != fragment.loadGeneration) return

        MethodMaster.hide(binding.relativeBottomLoading)

        fragment.isLoading = false

        binding.swipeRefreshLayout.isRefreshing =false

        // Nothing is added to the list on failure; only the empty view is refreshed against the
        // list as it stands.
        fragment.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        if (generation != fragment.loadGeneration) return

        MethodMaster.hide(binding.relativeBottomLoading)

        fragment.isLoading = false

        binding.swipeRefreshLayout.isRefreshing =false

        // This is set before the status is handled. On a clearing load the empty layout stays
        // visible unless refreshemptyView, called later in the SUCCESS and FAILED branches,
        // changes it; a TOKENERROR leaves it as set here.
        if (shouldClear){
            MethodMaster.show(binding.relativeEmptyLayout)
        }else{
            MethodMaster.hide(binding.relativeEmptyLayout)
        }
        when (status) {
            EnumStatus.SUCCESS -> {
                val arrayList: MutableList<ModelMaster.PostModel> = ArrayList()
                // All list and paging updates happen inside this callback, so they depend on
                // ubgetJSONArray invoking it with the data array.
                ubgetJSONArray(Pair(rootObject,"data")){ dataArray->

                    if (dataArray.length() > 0) {
                        for (i in 0 until dataArray.length()) {
                            val jsonObjectPost = dataArray.getJSONObject(i)
                            val postModel: ModelMaster.PostModel = ModelMaster.PostModel()
                            // Each field is copied only through ubgetJSONString's callback, so a
                            // key it does not pass on leaves that PostModel field at its default.
                            ubgetJSONString(Pair(jsonObjectPost,"post_id"), { postModel.post_id = it })
                            ubgetJSONString(Pair(jsonObjectPost,"user_id"), { postModel.user_id = it })
                            ubgetJSONString(Pair(jsonObjectPost,"title"), { postModel.title = it })
                            ubgetJSONString(Pair(jsonObjectPost,"description"), { postModel.description = it })
                            ubgetJSONString(Pair(jsonObjectPost,"status"), { postModel.status = it })
                            ubgetJSONString(Pair(jsonObjectPost,"reg_date"), { postModel.reg_date = it })
                            ubgetJSONString(Pair(jsonObjectPost,"name"), { postModel.name = it })
                            ubgetJSONString(Pair(jsonObjectPost,"photo"), { postModel.photo = it})
                            ubgetJSONString(Pair(jsonObjectPost,"level"), { postModel.level = it })
                            ubgetJSONString(Pair(jsonObjectPost,"comments"), { postModel.comments = it })
                            ubgetJSONString(Pair(jsonObjectPost,"viewed"), { postModel.viewed = it })
                            ubgetJSONString(Pair(jsonObjectPost,"likes"), { postModel.likes = it })
                            ubgetJSONString(Pair(jsonObjectPost,"tags"), { postModel.tags = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_commented"), { postModel.is_commented = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_liked"), { postModel.is_liked = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_taged"), { postModel.is_taged = it })
                            ubgetJSONString(Pair(jsonObjectPost,"attachment"), { postModel.attachment = it })
                            ubgetJSONString(Pair(jsonObjectPost,"attachment_id"), { postModel.attachment_id = it })
                            ubgetJSONString(Pair(jsonObjectPost,"att_thumb"), { postModel.att_thumb = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_following"), { postModel.is_following = it })
                            ubgetJSONString(Pair(jsonObjectPost,"attachment_count"), { postModel.attachment_count = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_shared"), { postModel.is_shared = it })
                            ubgetJSONString(Pair(jsonObjectPost,"is_bookmarked"), { postModel.is_bookmarked = it })
                            ubgetJSONString(Pair(jsonObjectPost,"ideal_lifetime_ucoins"), { postModel.ideal_lifetime_ucoins = it })
                            ubgetJSONString(Pair(jsonObjectPost,"lifetime_ucoins"), { postModel.lifetime_ucoins = it })
                            arrayList.add(postModel)
                        }
                    }

                    // The posts are appended, not replaced. If listVideos is null they are
                    // dropped, but the paging state below is still updated.
                    fragment.listVideos?.addAll(arrayList)

                    // 20 counts as a full page: 20 posts move pageIndex, for example from 1 to 2,
                    // while 7 posts, or an empty array giving 0, set isDataEmpty instead.
                    if (arrayList.size >= 20) {
                        fragment.pageIndex++
                    } else {
                        fragment.isDataEmpty = true
                    }

                    // The whole list is refreshed because the appended range is not tracked.
                    fragment.adapterVideos?.notifyDataSetChanged()

                    fragment.refreshemptyView()
                }


            }
            EnumStatus.FAILED -> {

                fragment.refreshemptyView()

            }
            // The alert is shown only when mContext is non-null, and the logout happens only after
            // OK is pressed.
            EnumStatus.TOKENERROR -> {
                fragment.mContext?.let {
                    MethodMaster.showAlert(it, message,false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            fragment.mContext?.let { it1 -> MethodMaster.logoutFully(it1,true) }
                        }
                    })
                }

            }
            else -> {}
        }
    }

}
