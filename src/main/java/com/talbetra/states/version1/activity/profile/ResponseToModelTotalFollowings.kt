/*
 * Function object that stores each string it receives as total_followings on the given profile
 * box.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox

internal class ResponseToModelTotalFollowings(private val box: ProfileModelBox) : (String) -> Unit {
    override fun invoke(it: String) {
        box.total_followings = it
    }
}
