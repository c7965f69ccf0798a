/*
 * Alert callback that calls MethodMaster.logoutFully with the given activity and true when OK is
 * pressed.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class BookMarkLogoutAlertListener(private val activity: AllWordsActivity) :
    MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        MethodMaster.logoutFully(activity, true)
    }
}
