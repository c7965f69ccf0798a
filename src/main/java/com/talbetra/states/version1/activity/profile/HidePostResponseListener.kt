/*
 * Handles the reply to hiding a post, closing the loading dialog first. On success it toasts the
 * message and reloads the post list. On failure it shows an alert, and on a token error it shows
 * an alert whose okay logs the user out.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class HidePostResponseListener(val dialogLoading: Dialog, val  activity: ProfileActivity): ResponseListner {
    override fun onFailure() {
        // A network failure only closes the loading dialog.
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
                dialogLoading.dismiss()
                Toast.makeText(activity.mContext, message, Toast.LENGTH_SHORT).show()
                activity.callGetPostList(true)
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, HidePostFailedAlertListener())
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, HidePostTokenErrorAlertListener(activity))
            }
            else -> {}
        }
    }
}
