/*
 * Okay handler for a token error while reporting. It calls MethodMaster.logoutFully with true.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class SendReportTokenErrorAlertListener(val activity: ProfileActivity): MethodMaster.ListnerAlertDialog{
    override fun onOkayClick() {
        MethodMaster.logoutFully(activity, true)
    }
}
