/*
 * Callback that stores a received string in the box's udid field.
 */
package com.talbetra.states.version1.activity.profile

import kotlin.Unit

class ResponseToModelUdid(val box: ProfileActivity.ProfileModelBox): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.udid = p1
    }
}
