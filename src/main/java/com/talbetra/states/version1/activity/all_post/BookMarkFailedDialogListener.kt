/*
 * Handles an alert dialog's okay button by doing nothing at all.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

internal class BookMarkFailedDialogListener : MethodMaster.ListnerAlertDialog {

    override fun onOkayClick() {

    }
}
