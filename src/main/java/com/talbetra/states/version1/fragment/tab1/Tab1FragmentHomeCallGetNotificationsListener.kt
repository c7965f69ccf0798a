/*
 * Handles the reply to the notification-count request. Every status first stops the swipe-refresh
 * spinner and hides the bottom loading view. Only a success updates the notification badge.
 */
package com.talbetra.states.version1.fragment.tab1

import android.view.View

import com.talbetra.states.databinding.FragmentTab1HomeBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class Tab1FragmentHomeCallGetNotificationsListener(
    private val binding: FragmentTab1HomeBinding,
    private val home: Tab1FragmentHome,
) : ResponseListner {
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        binding.swipeRefreshLayout.isRefreshing = false
        MethodMaster.hide(binding.relativeBottomLoading)
        when (status) {
            EnumStatus.SUCCESS -> {
                // Reads data.noti_count as a string; if either key is missing, getJSONObject or
                // getString throws a JSONException.
                val dataObject = rootObject.getJSONObject("data")
                val notificationCount = dataObject.getString("noti_count")
                // The badge is written through the fragment's current binding and is skipped when
                // that binding is null.
                if (home.mBinding != null) {
                    // Example: "0" hides the badge, while "5" shows it with the text 5.
                    if (notificationCount == "0") {
                        home.mBinding!!.notiCount.visibility = View.GONE
                    } else {
                        home.mBinding!!.notiCount.visibility = View.VISIBLE
                        home.mBinding!!.notiCount.text = notificationCount
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onFailure() {

    }
}
