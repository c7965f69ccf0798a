package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

/**
 * Alert callback with an empty OK handler, passed for failed post deletions.
 */
class DeletePostNoOpAlertListener :
    MethodMaster.ListnerAlertDialog {


    override fun onOkayClick() {
    }
}
