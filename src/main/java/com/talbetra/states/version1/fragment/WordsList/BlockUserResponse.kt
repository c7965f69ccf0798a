/*
 * Handles the server's reply to a block-user request started from WordsListFragment. The loading
 * dialog it is given is closed on every reply and on network failure. On SUCCESS it shows the
 * message as a toast and calls the fragment's callGetVideos(true). On FAILED it shows the message
 * in an alert. On TOKENERROR the alert's OK button logs the user out through
 * MethodMaster.logoutFully.
 */
package com.talbetra.states.version1.fragment.WordsList

import android.app.Dialog
import android.widget.Toast
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class BlockUserResponse : ResponseListner {

    private lateinit var dialogLoading: Dialog
    private lateinit var fragment: WordsListFragment


    override fun onFailure() {
        dialogLoading.dismiss()
    }


    constructor(dialogLoading: Dialog, fragment: WordsListFragment) {
        this.dialogLoading = dialogLoading
        this.fragment = fragment
    }


    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

        // Closing the dialog before the switch means it also closes for statuses that fall to the
        // empty else branch.
        dialogLoading.dismiss()

        when (status) {

            EnumStatus.SUCCESS -> {

                dialogLoading.dismiss()

                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()

                fragment.callGetVideos(true)

            }

            EnumStatus.FAILED -> {

                // If the fragment's mContext is null when the reply arrives, no alert is shown.
                fragment.mContext?.let {

                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {

                        }


                    })
                }

            }


            EnumStatus.TOKENERROR -> {

                fragment.mContext?.let {

                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {

                            // The context is read again at click time, because it may have become
                            // null while the alert was open.
                            fragment.mContext?.let {it1 ->

                                MethodMaster.logoutFully(it1, true)
                            }

                        }


                    })
                }
            }
            else -> {}
        }
    }


}
