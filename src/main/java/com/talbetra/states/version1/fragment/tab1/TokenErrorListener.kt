/*
 * When the dialog's okay button is clicked, fully logs out through MethodMaster, but only if the
 * fragment still has a context.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class TokenErrorListener(private val fragment: Tab1FragmentHome)
    : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        fragment.mContext?.let { MethodMaster.logoutFully(it, true) }
    }
}
