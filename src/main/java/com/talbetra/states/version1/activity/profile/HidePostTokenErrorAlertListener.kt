/*
 * Okay handler for a token-error alert. It logs the user out fully through
 * MethodMaster.logoutFully.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class HidePostTokenErrorAlertListener(val activity: ProfileActivity): MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        MethodMaster.logoutFully(activity, true)
    }
}
