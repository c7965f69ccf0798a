/*
 * Handles the server's reply to a bookmark request for one PostModel shown in AllWordsActivity. On
 * SUCCESS it flips the model's bookmark flag, so the local state changes only after the server
 * confirms. FAILED shows the server message in an alert whose OK does nothing. TOKENERROR shows
 * the message with a listener that fully logs out on OK. Other statuses and onFailure leave the
 * model as it is.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class CallBookMarkApiResponse(
    private val model: ModelMaster.PostModel,
    private val activity: AllWordsActivity
) : ResponseListner {
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        when (status) {
            EnumStatus.SUCCESS -> {
                // Toggle the local bookmark flag: "1" becomes "0", anything else becomes "1"
                model.is_bookmarked().equals("1").takeIf { it }?.also {
                    model.set_bookmarked("0")
                }
                    ?: run {
                        model.set_bookmarked("1")
                    }
            }

            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity,
                    message, false, BookMarkNoOpAlertListener()
                )
            }

            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false,
                    BookMarkLogoutAlertListener(activity)
                )
            }
            else -> {}
        }
    }

    override fun onFailure() {
    }
}
