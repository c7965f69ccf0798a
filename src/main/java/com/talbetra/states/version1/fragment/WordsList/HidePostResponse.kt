/*
 * Handles the server's answer to hiding a post, and dismisses the loading dialog on every outcome,
 * including failure. On SUCCESS a toast shows the server message and callGetVideos(true) reloads
 * the list as a fresh load. FAILED shows the message in an alert whose OK does nothing. TOKENERROR
 * shows an alert whose OK logs the user out.
 */
package com.talbetra.states.version1.fragment.WordsList

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class HidePostResponse(private val dialogLoading: Dialog, private val fragment: WordsListFragment): ResponseListner {

    override fun onFailure() {
        dialogLoading.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialogLoading.dismiss()

        when(status){

            EnumStatus.SUCCESS ->{

                dialogLoading.dismiss()

                Toast.makeText(fragment.context,message, Toast.LENGTH_SHORT).show()

                fragment.callGetVideos(true)
            }

            EnumStatus.FAILED ->{

                fragment.mContext?.let {
                    MethodMaster.showAlert(it,message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {

                        }
                    })
                }
            }

            EnumStatus.TOKENERROR ->{

                fragment.mContext?.let {
                    MethodMaster.showAlert(it,message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {
                            // The context is looked up again at click time, so no logout happens
                            // if mContext is null by then.
                            fragment.mContext?.let { it1 -> MethodMaster.logoutFully(it1, true) }
                        }
                    })
                }
            }
            else -> {}
        }
    }
}
