/*
 * On OK, fully logs the user out through the fragment's context, skipped if mContext is null.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster

class LogoutAlertListener(val fragment: WordsListFragment) : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        fragment.mContext?.let { MethodMaster.logoutFully(it, true) }
    }

}
