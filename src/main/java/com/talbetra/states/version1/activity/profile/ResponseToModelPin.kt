package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import kotlin.Unit

class ResponseToModelPin(val box: ProfileActivity.ProfileModelBox): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.pin = p1
        // Also stored under the prefs key "pin", so it outlives this box.
        Prefs.putString("pin", p1)
    }
}
