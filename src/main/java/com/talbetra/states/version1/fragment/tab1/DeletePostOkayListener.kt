/*
 * Okay callback for the failure alert, and pressing it runs no code.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class DeletePostOkayListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
