/*
 * Okay-button callback for the failed-bookmark alert; pressing okay does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class Tab1FragmentHomeCallBookMarkApiFailedListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
