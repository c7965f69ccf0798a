/*
 * On the alert's okay press, calls MethodMaster.logoutFully for the activity with its flag set
 * true.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class LogoutOnOkayListener(private val activity: AllWordsActivity) :
    MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        MethodMaster.logoutFully(activity,true)
    }
}
