/*
 * Okay handler whose click does nothing, so the alert only informs.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class LikePostAlertListener: MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
