/*
 * Turns a server reply for the home tab's post list into UI state on the fragment and its binding.
 * Both callbacks first hide the bottom loader, clear the fragment's isLoading flag and stop the
 * swipe refresh, so a later load can start whatever the outcome. onResponse then branches on the
 * status.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.databinding.FragmentTab1HomeBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import org.json.JSONObject

class PostResponseListener(
    private val binding: FragmentTab1HomeBinding,
    private val home: Tab1FragmentHome,
    private val shouldClear: Boolean
) : ResponseListner {

    override fun onFailure() {
        MethodMaster.hide(binding.relativeBottomLoading)
        home.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
        home.refreshemptyView()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        MethodMaster.hide(binding.relativeBottomLoading)
        home.isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false

        // The empty layout is shown when shouldClear is true and hidden otherwise, whatever the
        // status.
        if (shouldClear) {
            MethodMaster.show(binding.relativeEmptyLayout)
        } else {
            MethodMaster.hide(binding.relativeEmptyLayout)
        }

        when (status) {
            EnumStatus.SUCCESS -> {
                // On success, a fresh empty list and the same shouldClear flag go to
                // PostsResultCallback along with the reply's "data" key.
                Pair(rootObject, "data").ubgetJSONObject(
                    PostsResultCallback(ArrayList(), home, shouldClear)
                )
            }
            EnumStatus.FAILED -> home.refreshemptyView()
            EnumStatus.TOKENERROR -> {
                // The token error alert is skipped when the fragment has no context.
                home.mContext?.let { context ->
                    with(MethodMaster) {
                        context.showAlert(message, listener = TokenErrorListener(home))
                    }
                }
            }
            else -> {}
        }
    }
}
