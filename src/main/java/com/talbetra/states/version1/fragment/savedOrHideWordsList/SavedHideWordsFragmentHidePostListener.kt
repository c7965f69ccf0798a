/*
 * Handles the reply to a hide-post request by closing the loading dialog and reacting to the
 * status. SUCCESS shows the server message as a toast and reloads the hidden-post list with a true
 * flag. TOKENERROR shows the message and then logs out fully, while FAILED shows the message in an
 * alert whose OK does nothing.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

/**
 * dialogLoading may be null, so every dismiss call is null-safe.
 */
class SavedHideWordsFragmentHidePostListener(private val dialogLoading: Dialog?, private val fragment: SavedHideWordsFragment): ResponseListner {
    override fun onFailure() {
        dialogLoading?.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading?.dismiss()
        when(status) {
            EnumStatus.SUCCESS -> {
                dialogLoading?.dismiss()
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                // The list is fetched again from the server instead of removing the item locally,
                // so the screen matches the server after the change.
                fragment.callGetHidePostList(true)
            }

            EnumStatus.TOKENERROR -> {
                fragment.mContext?.also { activity->
                    MethodMaster.showAlert(activity,message,false,object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            fragment.mContext?.let { MethodMaster.logoutFully(it, true) }
                        }
                    })
                }
            }

            // Unlike the fetch listener, a failure here is shown to the user rather than only
            // refreshing the empty view.
            EnumStatus.FAILED -> {
                fragment.mContext?.also { activity->
                    MethodMaster.showAlert(activity,message,false,object: MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                        }
                    })
                }
            }

            else -> {}
        }
    }
}
