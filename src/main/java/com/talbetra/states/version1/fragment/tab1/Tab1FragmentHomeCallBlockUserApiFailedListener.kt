/*
 * Okay-button callback for the alert shown when a block-user call fails; pressing okay does
 * nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class Tab1FragmentHomeCallBlockUserApiFailedListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
