/*
 * Function object that stores each string it receives as noti_badge_count on the given profile
 * box.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox

internal class ResponseToModelNotiBadgeCount(private val box: ProfileModelBox) : (String) -> Unit {
    override fun invoke(it: String) {
        box.noti_badge_count = it
    }
}
