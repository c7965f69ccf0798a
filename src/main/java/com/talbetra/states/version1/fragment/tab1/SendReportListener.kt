/*
 * Handles a server reply. The loading dialog closes on every outcome, success also closes the
 * dialog, and FAILED or TOKENERROR show the server message in an alert with its own listener.
 */
package com.talbetra.states.version1.fragment.tab1

import android.app.Dialog
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SendReportListener(
      private val dialogLoading: Dialog,
      private val dialog: Dialog,
      private val home: Tab1FragmentHome
) : ResponseListner {
    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> dialog.dismiss()
            // With a null mContext no alert appears and the dialog stays open; NONE reaches the
            // empty else and is ignored.
            EnumStatus.FAILED -> home.mContext?.let {
                MethodMaster.showAlert(it, message, false, SendReportFailedListener())
            }
            EnumStatus.TOKENERROR -> home.mContext?.let {
                MethodMaster.showAlert(it, message, false, SendReportTokenErrorListener(home))
            }
            else -> {
            }
        }
    }
}
