/*
 * Closes the loading dialog on any reply or failure, then acts on the status. Success also closes
 * the second dialog. A failure shows the server message with an okay action that does nothing. A
 * token error shows the message with an okay action that calls MethodMaster.logoutFully.
 */
package com.talbetra.states.version1.activity.all_words

import android.app.Dialog

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class CallSendReportApiResponse(private val dialogLoading: Dialog, private val dialog: Dialog, private val activity: AllWordsActivity) :
    ResponseListner {
    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()
        // Any other status leaves the second dialog open and shows no alert.
        when (status) {
            EnumStatus.SUCCESS -> {
                dialog.dismiss()
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(
                    activity,
                    message,
                    false,
                    SendReportFailedListener()
                )
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(
                    activity,
                    message,
                    false,
                    LogoutOnOkayListener(activity)
                )
            }
            else -> {
            }
        }
    }
}
