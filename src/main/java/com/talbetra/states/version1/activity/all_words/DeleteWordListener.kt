/*
 * Callbacks for a two-button confirm dialog about a post: positive asks AllWordsActivity to delete
 * by the model's post_id, and negative does nothing.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class DeleteWordListener(
    private val activity: AllWordsActivity,
    private val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callDeletePost(model.post_id)
    }

    override fun onNagativeClick() {
    }
}
