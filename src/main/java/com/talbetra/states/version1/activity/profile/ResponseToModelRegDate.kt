/*
 * Callback that stores a received string in the box's reg_date field.
 */
package com.talbetra.states.version1.activity.profile

import kotlin.Unit

class ResponseToModelRegDate(val box: ProfileActivity.ProfileModelBox): Function1<String, Unit>  {
    override fun invoke(p1: String) {
        box.reg_date = p1
    }
}
