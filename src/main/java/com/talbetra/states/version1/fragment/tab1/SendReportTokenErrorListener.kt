/*
 * Alert-dialog callback that fully logs out on okay, using the home fragment's context and
 * skipping the logout when that context is null.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class SendReportTokenErrorListener(private val home: Tab1FragmentHome) : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        home.mContext?.let { MethodMaster.logoutFully(it, true) }
    }
}
