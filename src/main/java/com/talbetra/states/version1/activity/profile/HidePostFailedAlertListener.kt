/*
 * An alert-dialog listener whose okay click does nothing.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class HidePostFailedAlertListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {

    }

}
