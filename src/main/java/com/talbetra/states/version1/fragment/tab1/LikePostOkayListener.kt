package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster

/**
 * Acknowledging the like-result alert triggers nothing else.
 */
class LikePostOkayListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {}
}
