/*
 * Handles the server's reply to a post-delete request made while a loading dialog is showing. Both
 * onResponse and onFailure dismiss that dialog before anything else. On SUCCESS the server message
 * is shown, and pressing OK reloads the post list through callGetAllPostList(true). On FAILED the
 * message is shown with no follow-up. TOKENERROR and other statuses show nothing.
 */
package com.talbetra.states.version1.activity.all_words

import android.app.Dialog

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class CallDeletePostResponse(
    private val dialogLoading: Dialog,
    private val activity: AllWordsActivity
) : ResponseListner {

    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                MethodMaster.showAlert(
                    activity,
                    message,
                    false,
                    DeletePostRefreshAlertListener(activity)
                )
            }

            EnumStatus.FAILED -> {
                MethodMaster.showAlert(
                    activity,
                    message,
                    false,
                    DeletePostNoOpAlertListener()
                )
            }

            EnumStatus.TOKENERROR -> {

            }
            else -> {}
        }
    }
}
