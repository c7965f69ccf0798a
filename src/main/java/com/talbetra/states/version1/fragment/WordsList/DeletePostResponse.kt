/*
 * Receives the server's reply to a delete-post request, closing the loading dialog, if any, in
 * every case before reporting the outcome.
 */
package com.talbetra.states.version1.fragment.WordsList

import android.app.Dialog
import android.widget.Toast

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class DeletePostResponse(
    val dialogloading: Dialog?,
    val fragment: WordsListFragment
) : ResponseListner {
    /**
     * A failed request only closes the loader and shows no message.
     */
    override fun onFailure() {
        dialogloading?.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogloading?.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                // After a successful delete, calls callGetVideos(true) so the fragment fetches
                // again.
                fragment.callGetVideos(true)
            }
            EnumStatus.FAILED -> {
                // The failure alert is skipped when mContext is null.
                fragment.mContext?.let {
                    MethodMaster.showAlert(it, message, false, DeletePostAlertListener())
                }
            }
            else -> {}
        }
    }
}
