package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import kotlin.Unit

class ResponseToModelIsPinSet(val box: ProfileActivity.ProfileModelBox): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.is_pin_set = p1
        // Mirrored to the prefs key "is_pin_set"; the box and prefs must stay in step.
        Prefs.putString("is_pin_set", p1)
    }
}
