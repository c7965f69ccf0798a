/*
 * Handles the server reply to a bookmark request for one post. On success, the post model's
 * bookmark flag is flipped locally; the flag is kept as the string "1" or "0". A failure shows an
 * alert with an okay that does nothing. A token error shows an alert whose okay logs the user out.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class Tab1FragmentHomeCallBookMarkApiListener(
    private val model: ModelMaster.PostModel,
    private val home: Tab1FragmentHome,
) : ResponseListner {
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        when (status) {
            EnumStatus.SUCCESS -> {
                // toggle the local bookmark state
                if (model.is_bookmarked() == "1") {
                    model.set_bookmarked("0")
                } else {
                    model.set_bookmarked("1")
                }
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(
                    home.mContext!!,
                    message,
                    false,
                    Tab1FragmentHomeCallBookMarkApiFailedListener()
                )
            }
            EnumStatus.TOKENERROR -> {
                if (home.mContext != null) {
                    MethodMaster.showAlert(
                        home.mContext!!,
                        message,
                        false,
                        Tab1FragmentHomeCallBookMarkApiTokenErrorListener(home)
                    )
                }
            }
            else -> {

            }
        }
    }

    /**
     * A transport failure is ignored, so the bookmark flag stays unchanged.
     */
    override fun onFailure() {

    }
}
