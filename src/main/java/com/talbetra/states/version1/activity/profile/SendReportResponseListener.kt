/*
 * Handles the reply to a report, closing the loading dialog in every case. Success also closes the
 * report dialog, and failure shows the server message. A token error shows the message with an
 * okay button that logs the user out.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Dialog
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SendReportResponseListener(val dialogLoading: Dialog, val dialog: Dialog, val activity: ProfileActivity):
    ResponseListner {
    override fun onFailure() {
        // On a network failure only the loading dialog closes, and the report dialog stays open.
        dialogLoading.dismiss()
    }

    override fun onResponse(
        status: EnumStatus,
        message: String,
        rootObject: JSONObject
    ) {
        dialogLoading.dismiss()
        when(status){
            EnumStatus.SUCCESS -> {
                dialog.dismiss()
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, SendReportFailedAlertListener())
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, SendReportTokenErrorAlertListener(activity))
            }
            else -> {}
        }
    }
}
