/*
 * Okay-button callback for a download-task alert; pressing okay does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

class Tab1FragmentHomeDownloadTaskOkayListener : MethodMaster.ListnerAlertDialog{
    override fun onOkayClick() {}
}
