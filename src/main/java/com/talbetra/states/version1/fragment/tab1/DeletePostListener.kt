/*
 * Handles a server reply by dismissing the optional loading dialog on every outcome; success then
 * shows the message and reloads posts, and failure shows an alert.
 */
package com.talbetra.states.version1.fragment.tab1

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class DeletePostListener(private val dialogLoading: Dialog?, private val home: Tab1FragmentHome) : ResponseListner {
    override fun onFailure() {
        dialogLoading?.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading?.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                Toast.makeText(home.mContext, message, Toast.LENGTH_SHORT).show()
                // The toast shows the server's message, then home.getPost(true) is asked to fetch
                // the posts again.
                home.getPost(true)
            }
            // With a null mContext no alert appears; TOKENERROR and NONE reach the empty else and
            // are ignored.
            EnumStatus.FAILED -> home.mContext?.let {
                MethodMaster.showAlert(it, message, false, DeletePostOkayListener())
            }
            else -> {
            }
        }
    }
}
