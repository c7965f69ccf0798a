package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import kotlin.Unit

class ResponseToModelPin(val box: ProfileActivity.ProfileModelBox, val save: Boolean): Function1<String, Unit> {
    override fun invoke(p1: String) {
        box.pin = p1
        // With save (the own profile) also stored under the prefs key "pin", so it outlives this box.
        if (save) Prefs.putString("pin", p1)
    }
}
