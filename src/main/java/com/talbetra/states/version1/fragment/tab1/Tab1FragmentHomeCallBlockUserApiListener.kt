/*
 * Handles the server reply to a block-user request from the home tab. The loading dialog is
 * dismissed first for every status. A success shows the message as a toast and asks the home
 * fragment for posts again. A failure shows an alert whose okay does nothing, and a token error
 * shows an alert whose okay logs the user out.
 */
package com.talbetra.states.version1.fragment.tab1

import android.app.Dialog
import android.widget.Toast

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class Tab1FragmentHomeCallBlockUserApiListener(
    private val dialogLoading: Dialog,
    private val home: Tab1FragmentHome,
) : ResponseListner {
    /**
     * A transport failure only closes the loading dialog and shows no message.
     */
    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()
        when (status) {
            EnumStatus.SUCCESS -> {
                dialogLoading.dismiss()
                Toast.makeText(home.mContext, message, Toast.LENGTH_SHORT).show()
                home.getPost(true)
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(
                    home.mContext!!,
                    message,
                    false,
                    Tab1FragmentHomeCallBlockUserApiFailedListener()
                )
            }
            EnumStatus.TOKENERROR -> {
                // The token-error alert is skipped when the fragment has no context.
                if (home.mContext != null) {
                    MethodMaster.showAlert(
                        home.mContext!!,
                        message,
                        false,
                        Tab1FragmentHomeCallBlockUserApiTokenErrorListener(home)
                    )
                }
            }
            else -> {

            }
        }
    }
}
