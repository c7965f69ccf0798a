/*
 * Handles the server reply to a request made from the home fragment while a loading dialog is
 * shown. The dialog is dismissed on every outcome, including network failure. Success shows the
 * server message as a toast and reloads posts, a failed status shows the message in an alert, and
 * a token error shows an alert whose okay click logs the user out.
 */
package com.talbetra.states.version1.fragment.tab1

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class Tab1FragmentHomeHidePostListener(private val dialogLoading: Dialog, private val home: Tab1FragmentHome) : ResponseListner {
    /**
     * On a network failure the dialog is closed and no message is shown.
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
                // The list is reloaded only after the toast is queued, so the message appears even
                // if the reload takes time.
                home.getPost(true)
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(home.mContext!!, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {}
                })
            }
            // The logout waits for the user's okay and checks mContext again at click time, so
            // nothing happens if the context has become null by then.
            EnumStatus.TOKENERROR -> {
                home.mContext?.let {
                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            home.mContext?.let { it1 ->
                                MethodMaster.logoutFully(it1, true)
                            }
                        }
                    })
                }
            }
            else -> {

            }
        }
    }
}
