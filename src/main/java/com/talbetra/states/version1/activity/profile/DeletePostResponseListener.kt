/*
 * Handles the server reply to a post deletion. The loading dialog closes on every outcome, and
 * then the server message is shown in an alert whose okay handler depends on whether the status
 * was success or failure.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Dialog
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class DeletePostResponseListener(val dialogLoading: Dialog, val activity: ProfileActivity): ResponseListner {
    override fun onFailure() {
        // A network failure only closes the loading dialog and shows no message.
        dialogLoading.dismiss()
    }

    override fun onResponse(
        status: EnumStatus,
        message: String,
        rootObject: JSONObject
    ) {
        dialogLoading.dismiss()
        // Any status other than SUCCESS or FAILED shows nothing after the loading dialog closes.
        when(status){
            EnumStatus.SUCCESS -> {
                MethodMaster.showAlert(activity, message, false, DeletePostSuccessAlertListener(activity))
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, DeletePostFailedAlertListener())
            }
            else -> {}
        }
    }
}
