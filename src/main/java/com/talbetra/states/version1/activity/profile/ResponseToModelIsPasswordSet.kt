/*
 * Function object that stores each string it receives as is_password_set on the given profile box.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox

internal class ResponseToModelIsPasswordSet(private val box: ProfileModelBox) : (String) -> Unit {
    override fun invoke(it: String) {
        box.is_password_set = it
    }
}
