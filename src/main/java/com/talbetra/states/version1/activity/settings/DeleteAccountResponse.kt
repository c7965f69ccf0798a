/*
 * Handles the server reply to the delete-account request, and closes the loading dialog first on
 * every outcome. On success it wipes stored preferences and restarts at login. A FAILED status
 * shows the message in an alert with no action, and TOKENERROR shows it in an alert that logs out
 * on OK.
 */
package com.talbetra.states.version1.activity.settings

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class DeleteAccountResponse(private val dialog: Dialog, private val activity: SettingsActivity) : ResponseListner {

    override fun onFailure() {
        // A transport failure only closes the loading dialog; no message is shown.
        dialog.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialog.dismiss()

        when (status) {
            EnumStatus.SUCCESS -> if (activity.mBinding != null) {

                // Every preference is cleared, then seen_intro is written back so that this one
                // flag survives the wipe.
                Prefs.getPreferences().edit().clear().apply()
                Prefs.putBoolean("seen_intro", true)

                Toast.makeText(activity.mContext, message, Toast.LENGTH_SHORT).show()

                // The two flags start LoginActivity as the root of a new task, dropping this
                // screen and earlier ones from the back stack.
                activity.startActivity(Intent(activity.mContext, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            EnumStatus.FAILED -> MethodMaster.showAlert(activity, message, false, DeleteAccountNoAction())

            EnumStatus.TOKENERROR -> MethodMaster.showAlert(activity, message, false, DeleteAccountLogout(activity))

            else -> {
            }
        }
    }
}
