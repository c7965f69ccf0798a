/*
 * Applies the server's reply to a bookmark toggle on a PostModel shown in ProfileActivity. On
 * success it flips the model's bookmark flag locally and does not read it from rootObject. A
 * failure shows the server message, and a token error shows the message and then logs out fully
 * when OK is pressed.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

internal class BookMarkResponseListener(

        private val model: PostModel,
        private val activity: ProfileActivity) : ResponseListner {

    /**
     * A network failure leaves the model's flag unchanged and shows nothing to the user.
     */
    override fun onFailure() {

    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

        when (status) {

            EnumStatus.SUCCESS -> {
                val bookmarked = model.is_bookmarked()

                // The flag is a string: "1" becomes "0", and any other value, such as "0", becomes
                // "1".
                if (bookmarked == "1") {
                    model.set_bookmarked("0")
                    return
                }

                model.set_bookmarked("1")
            }

            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, object :
                        MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {

                    }
                })
            }

            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object :
                        MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {
                        MethodMaster.logoutFully(activity, true)
                    }
                })
            }

            else -> {
            }
        }
    }
}
