/*
 * Handles the server's reply to a report request, closing the loading dialog in every case and the
 * report dialog only on success.
 */
package com.talbetra.states.version1.fragment.WordsList

import android.app.Dialog

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class SendReportResponse(
    val dialogloading: Dialog,
    val dialog: Dialog,
    val fragment: WordsListFragment
) : ResponseListner {
    /**
     * A failed request leaves the report dialog open.
     */
    override fun onFailure() {
        dialogloading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogloading.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                dialog.dismiss()
            }
            // Failure keeps the report dialog open and shows the server message in an alert.
            EnumStatus.FAILED -> {
                fragment.mContext?.let {
                    MethodMaster.showAlert(it, message, false, SendReportFailedAlertListener())
                }
            }
            // A token error shows the message, and confirming it logs the user out.
            EnumStatus.TOKENERROR -> {
                fragment.mContext?.let {
                    MethodMaster.showAlert(it, message, false, LogoutAlertListener(fragment))
                }
            }
            else -> {}
        }
    }
}
