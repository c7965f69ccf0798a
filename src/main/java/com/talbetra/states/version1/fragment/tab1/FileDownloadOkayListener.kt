/*
 * Okay callback for a single-button alert, and onOkayClick runs no code.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class FileDownloadOkayListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
