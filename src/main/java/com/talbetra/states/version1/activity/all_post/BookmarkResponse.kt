/*
 * Handles the server reply to a bookmark request for one post. On SUCCESS it flips the bookmark
 * flag held in the PostModel, so the local state follows the server without a reload. On FAILED or
 * TOKENERROR it shows an alert carrying the server message, with a different listener for each
 * case. Any other status is ignored.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class BookmarkResponse(model_post: ModelMaster.PostModel, activity: AllPostActivity):ResponseListner{
    private val model=model_post
    private val activity=activity
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        when(status){
            EnumStatus.SUCCESS->{
                // Toggle the bookmark flag: "1" becomes "0", anything else becomes "1"
                model.is_bookmarked().takeIf { it == "1" }?.let {
                    // The flag is compared as a string, so "1" turns into "0" while "0", "true" or
                    // any other text turns into "1".
                    model.set_bookmarked("0")
                }?:run{
                    model.set_bookmarked("1")
                }
            }
            EnumStatus.FAILED->MethodMaster.showAlert(activity,message, false,
                BookMarkFailedDialogListener()
            )
            // Confirming this alert leads to a full logout through BookMarkTokenErrorListener.
            EnumStatus.TOKENERROR->MethodMaster.showAlert(activity,message, false,
                BookMarkTokenErrorListener(activity)
            )
            else->{

            }
        }

    }

    /**
     * A transport failure leaves the bookmark flag unchanged and shows nothing to the user.
     */
    override fun onFailure() {

    }
}
