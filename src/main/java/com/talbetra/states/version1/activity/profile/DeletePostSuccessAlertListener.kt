/*
 * After the delete-success alert is acknowledged, the activity reloads its post list through
 * callGetPostList(true).
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class DeletePostSuccessAlertListener( val activity: ProfileActivity): MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        activity.callGetPostList(true)
    }
}
