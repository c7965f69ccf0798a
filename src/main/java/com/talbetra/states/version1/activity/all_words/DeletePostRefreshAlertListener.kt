package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

/**
 * Alert callback that reloads the activity's post list through callGetAllPostList(true) when OK is
 * pressed.
 */
class DeletePostRefreshAlertListener(private val activity: AllWordsActivity) :
    MethodMaster.ListnerAlertDialog {

    override fun onOkayClick() {
        activity.callGetAllPostList(true)
    }
}
