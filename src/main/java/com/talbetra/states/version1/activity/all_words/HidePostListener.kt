package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

/**
 * Positive hides or un-hides the post, and the answer reloads the list; negative takes no action
 * here.
 */
class HidePostListener(
    private val activity: AllWordsActivity,
    private val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callHidePostApi(model.post_id)
    }

    override fun onNagativeClick() {
    }
}
