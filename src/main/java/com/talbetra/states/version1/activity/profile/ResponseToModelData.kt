/*
 * Copies a profile JSON object into a ProfileModelBox one key at a time, handing each value to a
 * callback that stores it in the box. Most keys go to named ResponseToModel callbacks, and a few
 * simple fields use inline lambdas. The save flag marks the own profile. It makes bio and dob also
 * go to Prefs, and it is passed on to the pin, is_pin_set and settings callbacks.
 */
package com.talbetra.states.version1.activity.profile

import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import org.json.JSONObject

class ResponseToModelData(private val box: ProfileActivity.ProfileModelBox, private val save: Boolean): Function1<JSONObject, Unit> {

    override fun invoke(jdata: JSONObject) {
        ubgetJSONString(Pair(jdata, "user_id"), ResponseToModelUserId(box))
        ubgetJSONString(Pair(jdata, "user_type"), ResponseToModelUserType(box))
        ubgetJSONString(Pair(jdata, "name"), ResponseToModelName(box))
        ubgetJSONString(Pair(jdata, "email"), ResponseToModelEmail(box))
        ubgetJSONString(Pair(jdata, "mobile")) {
            box.mobile = it
        }
        ubgetJSONString(Pair(jdata, "bio")) {
            box.bio = it
            // With save (the own profile) bio is also written to Prefs, so it outlives this box,
            // which the other plain fields do not.
            if (save) Prefs.putString("bio", it)
        }
        ubgetJSONString(Pair(jdata, "gender")) {
            box.gender = it
        }
        ubgetJSONString(Pair(jdata, "dob")) {
            box.dob = it
            // Like bio, dob is persisted only when save is true.
            if (save) Prefs.putString("dob", it)
        }

        // photo is stored only in the box, even when save is true.
        ubgetJSONString(Pair(jdata, "photo")) { box.photo = it }

        ubgetJSONString(Pair(jdata, "reg_date"), ResponseToModelRegDate(box))
        ubgetJSONString(Pair(jdata, "status"), ResponseToModelStatus(box))
        ubgetJSONString(Pair(jdata, "udid"), ResponseToModelUdid(box))
        // save is forwarded only to the pin, is_pin_set and settings callbacks, so any persistence
        // beyond bio and dob happens inside those.
        ubgetJSONString(Pair(jdata, "pin"), ResponseToModelPin(box, save))
        ubgetJSONString(Pair(jdata, "is_pin_set"), ResponseToModelIsPinSet(box, save))
        ubgetJSONString(Pair(jdata, "is_password_set"), ResponseToModelIsPasswordSet(box))
        ubgetJSONString(Pair(jdata, "total_followers"),ResponseToModelTotalFollowers(box))
        ubgetJSONString(Pair(jdata, "total_followings"), ResponseToModelTotalFollowings(box))
        ubgetJSONString(Pair(jdata, "total_follow_requests"), ResponseToModelTotalFollowRequests(box))
        ubgetJSONString(Pair(jdata, "noti_badge_count"), ResponseToModelNotiBadgeCount(box))
        ubgetJSONString(Pair(jdata, "user_1_follow_request"), ResponseToModelUser1FollowRequest(box))
        ubgetJSONString(Pair(jdata, "user_2_follow_request"), ResponseToModelUser2FollowRequest(box))
        // settings is a nested object and posts is an array, so they use the object and array
        // readers instead of the string reader.
        ubgetJSONObject(Pair(jdata, "settings"),ResponseToModelSettings(box, save))
        ubgetJSONArray(Pair(jdata,"posts"), ResponseToModelPosts(box))
    }
}
