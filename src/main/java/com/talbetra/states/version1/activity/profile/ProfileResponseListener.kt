/*
 * Handles the server reply for profile details. The pull-to-refresh spinner stops on every
 * outcome, and a successful root object goes to setResponseToModel. A failure message appears in
 * an alert whose okay click does nothing, while a token-error alert logs the user out when
 * confirmed. There is no generation check, so every reply is applied.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.databinding.ActivityProfileBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class ProfileResponseListener(
    private val binding: ActivityProfileBinding,
    private val activity: ProfileActivity
) : ResponseListner {

    /**
     * A network failure only stops the spinner and shows no message.
     */
    override fun onFailure() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        binding.swipeRefreshLayout.isRefreshing = false
        when (status) {
            EnumStatus.SUCCESS -> {
                activity.setResponseToModel(rootObject)
            }
            EnumStatus.FAILED -> {
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {

                    }

                })
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object : MethodMaster.ListnerAlertDialog {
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
