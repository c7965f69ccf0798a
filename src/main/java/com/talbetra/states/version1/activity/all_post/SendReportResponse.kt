/*
 * Receives the server reply to a send-report request started from the post list. The loading
 * dialog closes first on every outcome, including onFailure, while the report dialog closes only
 * on SUCCESS, so after an error it stays open.
 */
package com.talbetra.states.version1.activity.all_post

import android.app.Dialog
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SendReportResponse(
    private val dialogLoading: Dialog,
    private val dialog: Dialog,
    private val activity: AllPostActivity
) : ResponseListner {

    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()
        // Statuses other than these three only close the loading dialog.
        when (status) {
            EnumStatus.SUCCESS -> {
                dialog.dismiss()

            }
            EnumStatus.FAILED -> {
                // Shows the server message; acknowledging it does nothing further.
                MethodMaster.showAlert(
                    activity,
                    message, false,
                    object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                        }
                    }
                )
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false,
                    object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            // Acknowledging a token error logs the user out completely.
                            MethodMaster.logoutFully(activity, true)

                        }
                    })
            }
            else -> {
            }
        }
    }
}
