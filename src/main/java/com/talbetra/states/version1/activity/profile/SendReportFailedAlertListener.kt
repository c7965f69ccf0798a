/*
 * Okay handler for a failed-report alert. Its click runs no code.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class SendReportFailedAlertListener: MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
