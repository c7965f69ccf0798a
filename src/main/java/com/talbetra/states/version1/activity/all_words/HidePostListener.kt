package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

/**
 * Positive reloads the post list; negative takes no action here.
 */
class HidePostListener(private val activity: AllWordsActivity) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callGetAllPostList(true)
    }

    override fun onNagativeClick() {
    }
}
