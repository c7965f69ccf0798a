/*
 * Okay handler for a failed-delete alert. Pressing okay runs no action.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class DeletePostFailedAlertListener: MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
