/*
 * Okay-button callback with an empty body; pressing okay runs no further code.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class SendReportFailedListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
