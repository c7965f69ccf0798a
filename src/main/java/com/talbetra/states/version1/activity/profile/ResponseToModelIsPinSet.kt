package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import kotlin.Unit

class ResponseToModelIsPinSet(val box: ProfileActivity.ProfileModelBox, val save: Boolean): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.is_pin_set = p1
        // The own profile's (save) is mirrored to the prefs key "is_pin_set".
        if (save) Prefs.putString("is_pin_set", p1)
    }
}
