/*
 * Alert listener whose OK click takes no action.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster

class SendReportFailedAlertListener() : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {

    }
}
