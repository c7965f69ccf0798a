/*
 * Alert-dialog callback whose okay click does nothing at all.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class SendReportFailedListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
