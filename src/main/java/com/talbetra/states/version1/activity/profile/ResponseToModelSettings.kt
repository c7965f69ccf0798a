/*
 * Reads a settings JSON object key by key through ubgetJSONString and writes each value it passes
 * back into the matching field of the profile box.
 */
package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONObject

/**
 * Copies the settings fields into the box; only profile and notification are also written to
 * Prefs, and only with save (the own profile).
 */
internal class ResponseToModelSettings(private val box: ProfileModelBox, private val save: Boolean) : (JSONObject) -> Unit {
    override fun invoke(jsettings: JSONObject) {
        ubgetJSONString(Pair(jsettings, "profile")) {
            box.profile = it
            // Prefs is written inside the same callback, so it stores the exact value put in the
            // box, under the same key as the JSON field.
            if (save) Prefs.putString("profile", it)
        }
        ubgetJSONString(Pair(jsettings, "notification")) {
            box.notification = it
            if (save) Prefs.putString("notification", it)
        }
        ubgetJSONString(Pair(jsettings, "preference")) { box.preference = it }
        // The JSON key active fills the box's activity field, while every other key here matches
        // its field name.
        ubgetJSONString(Pair(jsettings, "active")) { box.activity = it }
        ubgetJSONString(Pair(jsettings, "check_in")) { box.check_in = it }
        ubgetJSONString(Pair(jsettings, "level")) { box.level = it }
        ubgetJSONString(Pair(jsettings, "phase")) { box.phase = it }
        ubgetJSONString(Pair(jsettings, "streak_days")) { box.streak_days = it }
    }
}
