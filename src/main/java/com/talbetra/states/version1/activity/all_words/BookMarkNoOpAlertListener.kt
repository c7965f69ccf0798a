/*
 * Alert callback with an empty OK handler, passed for failed bookmark replies.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class BookMarkNoOpAlertListener :
    MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
