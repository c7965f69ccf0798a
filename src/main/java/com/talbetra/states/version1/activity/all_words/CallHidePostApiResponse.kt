/*
 * Handles the server's reply to a hide-post request sent from AllWordsActivity, and closes the
 * progress dialog whatever the outcome. On success it shows the server message as a toast and asks
 * the activity to load the post list again with the flag set to true. A FAILED reply shows an
 * alert whose OK does nothing. A token error shows an alert whose OK logs the user out fully.
 */
package com.talbetra.states.version1.activity.all_words

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class CallHidePostApiResponse(
   private val dialog: Dialog,
   private val activity: AllWordsActivity,
)
   :ResponseListner {
    /**
     * A transport failure only closes the dialog, so the user sees no message for it.
     */
    override fun onFailure() {
        dialog.dismiss()
    }

    override fun onResponse(enumStatus: EnumStatus, message: String, rootObject: JSONObject) {
        dialog.dismiss()
        when (enumStatus) {
            EnumStatus.SUCCESS -> {
                dialog.dismiss()
                activity.run {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                    callGetAllPostList(true)
                }
            }
            EnumStatus.FAILED -> MethodMaster.showAlert(activity,message,false,
                object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                    }
                })
            EnumStatus.TOKENERROR -> MethodMaster.showAlert(activity,message,false,
                object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity,true)
                    }
                })
            else -> {}
        }
    }
}
