/*
 * Handles the server reply to a follow-related action on ProfileActivity, where method names the
 * action. The progress dialog is dismissed on every outcome, including failure. On SUCCESS it sets
 * the activity result to OK and updates the follow-request fields in modelBox from the extra
 * object. It then shows either the derived status text or the accept/reject row, and adjusts the
 * followers count for do_follow and unfollow. FAILED shows the server message, and TOKENERROR
 * shows it and logs out once the user acknowledges.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONStringEmptyReturnAllow
import org.json.JSONObject

class SetUserActionResponseListener(private val dialog: Dialog, private val activity: ProfileActivity, private val method: String): ResponseListner {

    /**
     * Failure only dismisses the dialog; no message is shown and no state changes.
     */
    override fun onFailure() {
        dialog.dismiss()
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        dialog.dismiss()
        when(status) {
            EnumStatus.SUCCESS-> {
                try {
                    // The list that opened the profile (through OtherUserProfileActivity, which
                    // forwards the result) reloads on RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    // mBinding is nullable. If it is null, the whole view and count update is
                    // skipped, although the result was already set to OK above.
                    activity.mBinding?.apply {
                    // Refresh the follow state shown for this user from the response's extra object
                    ubgetJSONObject(Pair(rootObject, "extra"), fun(jdata: JSONObject) {
                        activity.modelBox?.let { box ->
                            ubgetJSONStringEmptyReturnAllow(Pair(jdata, "user_1_follow_request"), {
                                box.user_1_follow_request = it
                            })
                            ubgetJSONStringEmptyReturnAllow(Pair(jdata, "user_2_follow_request"), {
                                box.user_2_follow_request = it
                            })

                            // The label is derived from both request fields just refreshed above.
                            // An empty label switches the view to the accept/reject row instead of
                            // the status text.
                            val typeString =
                                MethodMaster.getUserStatus(activity.mContext, box.user_1_follow_request, box.user_2_follow_request)
                            if(typeString.isNotEmpty()){
                                linearAcceptreject.visibility = View.GONE
                                textViewUserStatus.visibility = View.VISIBLE
                                textViewUserStatus.text=typeString
                            }else{
                                linearAcceptreject.visibility = View.VISIBLE
                                textViewUserStatus.visibility = View.GONE
                            }

                        }
                    })
                        // This runs after the extra object is handled. For the accept and reject
                        // actions only the status refresh above applies, and the followers count
                        // is left as it is.
                        when (method) {
                            "do_follow" -> {
                                activity.modelBox?.let { box ->
                                    box.total_followers?.let {
                                        // total_followers holds a numeric string, for example "4"
                                        // becomes "5". A non-numeric value makes toInt throw,
                                        // which the catch below logs, and then the count and text
                                        // stay unchanged.
                                        val count=(it.toInt() + 1).toString()
                                        textViewFollowersCount.text=count
                                        box.total_followers = count
                                    }
                                }
                            }
                            "unfollow" -> {
                                activity.modelBox?.let { box ->
                                    box.total_followers?.let {
                                       // This mirrors do_follow, so "5" becomes "4". A null
                                       // total_followers or a null modelBox leaves both the text
                                       // and the box unchanged.
                                       val count= (it.toInt() - 1).toString()
                                        textViewFollowersCount.text=count
                                        box.total_followers = count
                                    }
                                }

                            }
                            "accept_follow_request", "reject_follow_request" -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A throw anywhere in the success branch ends it at that point, so any later
                    // step, such as the count update, is skipped.
                    e.printStackTrace()
                }
            }
            EnumStatus.FAILED -> {
                // The OK button does nothing here; the dialog only reports the message.
                MethodMaster.showAlert(activity, message, false, object: MethodMaster.ListnerAlertDialog {
                    override fun onOkayClick() {

                    }
                })
            }
            EnumStatus.TOKENERROR -> {
                MethodMaster.showAlert(activity, message, false, object: MethodMaster.ListnerAlertDialog {
                    // After the user acknowledges the token error, logoutFully runs with true.
                    override fun onOkayClick() { MethodMaster.logoutFully(activity, true) }
                })
            }
            else -> { }
        }
    }
}
