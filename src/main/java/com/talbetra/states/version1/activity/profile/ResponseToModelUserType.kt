/*
 * Function object that stores each string it receives as user_type on the given profile box.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox

internal class ResponseToModelUserType(private val box: ProfileModelBox) : (String) -> Unit {
    override fun invoke(it: String) {
        box.user_type = it
    }
}
