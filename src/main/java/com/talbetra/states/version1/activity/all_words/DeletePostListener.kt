package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

/**
 * Behaves like DeleteWordListener: positive deletes by post_id and negative does nothing.
 */
class DeletePostListener(
    private val activity: AllWordsActivity,
    private val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callDeletePost(model.post_id)
    }

    override fun onNagativeClick() {
    }
}
