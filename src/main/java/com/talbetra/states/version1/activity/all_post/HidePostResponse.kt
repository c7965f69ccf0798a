/*
 * Handles the server reply to a hide-post request. The dialog is dismissed on every reply, and a
 * success shows the message as a toast and reloads the post list via callGetAllPostList(true). A
 * failure shows the message in an alert, and a token error shows an alert whose OK button logs out
 * fully.
 */
package com.talbetra.states.version1.activity.all_post

import android.app.Dialog
import android.widget.Toast

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class HidePostResponse(
    private val dialog: Dialog,
    private val activity: AllPostActivity
) : ResponseListner {

    /**
     * A transport failure only dismisses the dialog, and no message is shown.
     */
    override fun onFailure() {
        dialog.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialog.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                dialog.dismiss()
                Toast.makeText(activity.mContext, message, Toast.LENGTH_SHORT).show()
                activity.callGetAllPostList(true)
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {}
                })
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity, true)
                    }
                })
            }
            else -> {}
        }

    }
}
