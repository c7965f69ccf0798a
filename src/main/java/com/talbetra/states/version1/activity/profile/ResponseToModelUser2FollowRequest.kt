/*
 * Stores each received string as user_2_follow_request, but the literal text "null" is stored as
 * an empty string.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox

internal class ResponseToModelUser2FollowRequest(private val box: ProfileModelBox) : (String) -> Unit {
    override fun invoke(it: String) {
        box.user_2_follow_request = if (it == "null") "" else it
    }
}
