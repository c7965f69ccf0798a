/*
 * Handles the server's reply to a block-user request made from ProfileActivity. It dismisses the
 * loading dialog, then shows the server message in an alert. Pressing OK on a success alert leaves
 * the profile screen through onBackPressed. On a token-error alert it logs the user out fully, and
 * on a failure alert it does nothing more. onFailure only closes the dialog and shows no alert.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Dialog
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

internal class BlockUserResponseListener(private val loadingDialog: Dialog, private val activity: ProfileActivity) : ResponseListner {

    override fun onFailure() {
        loadingDialog.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

        // The dialog is dismissed before the when, so it closes for every status, including the
        // ones the else branch ignores.
        loadingDialog.dismiss()

        when (status) {

            EnumStatus.SUCCESS -> {
                loadingDialog.dismiss()
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        activity.onBackPressed()
                    }
                })
            }

            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, object :
                        MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {

                    }
                })
            }

            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object :
                        MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity, true)
                    }
                })
            }

            else -> {
            }
        }
    }
}
