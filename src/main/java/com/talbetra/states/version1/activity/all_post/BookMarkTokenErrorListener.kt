/*
 * Alert listener whose okay click calls MethodMaster.logoutFully on the all-post activity, passing
 * true.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

class BookMarkTokenErrorListener(private val activity:AllPostActivity): MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        MethodMaster.logoutFully(activity, true)
    }
}
