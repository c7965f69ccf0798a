/*
 * Handles the server reply to a post deletion. It first dismisses the loading dialog. On SUCCESS
 * it shows an alert whose okay reloads the post list. On FAILED it shows an alert whose okay does
 * nothing.
 */
package com.talbetra.states.version1.activity.all_post

import android.app.Dialog

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class DeletePostResponse(private val dialogLoading:Dialog, private val activity: AllPostActivity): ResponseListner {
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        // Dismissing before the branch closes the loading dialog for every status, including those
        // that fall into else.
        dialogLoading.dismiss()
        when(status){
            EnumStatus.SUCCESS->{
                MethodMaster.showAlert(activity, message, false,
                    DeletePostSuccessListener(activity)
                )
            }
            EnumStatus.FAILED->MethodMaster.showAlert(activity, message, false,
                DeletePostFailedListener()
            )
            else->{}
        }
    }

    override fun onFailure() {
        // On a transport failure, only the loading dialog closes; no message is shown.
        dialogLoading.dismiss()

    }
}
