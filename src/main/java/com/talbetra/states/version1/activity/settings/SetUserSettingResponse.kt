/*
 * Applies the server reply to a notification or profile change requested by SettingsActivity. The
 * loading dialog is dismissed on every outcome. On success, the activity's flag for that key is
 * flipped, its switch is updated, and the new value is stored in Prefs as "1" or "0". FAILED and
 * TOKENERROR show the message through alerts that do nothing or log out.
 */
package com.talbetra.states.version1.activity.settings

import android.app.Dialog
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SetUserSettingResponse(private val dialog: Dialog, private val activity: SettingsActivity, private val key: String) : ResponseListner {

    override fun onFailure() {
        dialog.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialog.dismiss()

        when (status) {
            EnumStatus.SUCCESS -> if (activity.mBinding != null) {

                // Any key other than notification is treated as the profile setting. Success flips
                // the local flag rather than reading a value from the reply, matching the click
                // handlers, which send the inverse of the current flag.
                if (key == "notification") {

                    if (activity.isNotificationON) {
                        activity.isNotificationON = false
                        activity.mBinding!!.switchNotificationSettings.isChecked = false

                        Prefs.putString("notification", "0")
                    } else {
                        activity.isNotificationON = true
                        activity.mBinding!!.switchNotificationSettings.isChecked = true

                        Prefs.putString("notification", "1")
                    }

                } else {

                    // The private-account switch is the inverse of isProfilePublic: going from
                    // public to private checks it and stores profile "0".
                    if (activity.isProfilePublic) {
                        activity.isProfilePublic = false
                        activity.mBinding!!.switchPrivateAccountSettings.isChecked = true

                        Prefs.putString("profile", "0")
                    } else {
                        activity.isProfilePublic = true
                        activity.mBinding!!.switchPrivateAccountSettings.isChecked = false

                        Prefs.putString("profile", "1")
                    }
                }
            }

            EnumStatus.FAILED -> MethodMaster.showAlert(activity, message, false, SetUserSettingNoAction())

            EnumStatus.TOKENERROR -> MethodMaster.showAlert(activity, message, false, SetUserSettingLogout(activity))

            else -> {
            }
        }
    }
}
