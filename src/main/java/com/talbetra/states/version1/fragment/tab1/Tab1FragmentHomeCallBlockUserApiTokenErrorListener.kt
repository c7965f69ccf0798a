/*
 * Okay handler for the block-user token-error alert; it logs out fully, but only while the home
 * fragment has a context.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class Tab1FragmentHomeCallBlockUserApiTokenErrorListener(private val home: Tab1FragmentHome) :
    MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        if (home.mContext != null) {
            MethodMaster.logoutFully(home.mContext!!, true)
        }
    }
}
