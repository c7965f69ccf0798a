/*
 * An alert-dialog listener whose OK click runs no action.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

class SendReportOkListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
