/*
 * Alert listener for a failed delete whose okay click does nothing, leaving the post list
 * untouched.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

class DeletePostFailedListener: MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {

    }
}
