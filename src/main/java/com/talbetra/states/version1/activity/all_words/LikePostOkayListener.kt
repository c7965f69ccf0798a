/*
 * Okay-button callback with an empty body, so pressing okay runs nothing further.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class LikePostOkayListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
