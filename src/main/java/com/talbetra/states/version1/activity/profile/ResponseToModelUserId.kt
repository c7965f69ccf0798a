/*
 * Callback that stores a received string in the box's user_id field.
 */
package com.talbetra.states.version1.activity.profile

import kotlin.Unit

class ResponseToModelUserId(val box: ProfileActivity.ProfileModelBox): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.user_id = p1
    }
}
