/*
 * Handles the delete-post confirmation: confirming passes the post's post_id to the fragment's
 * delete request.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class DeletePostPopupListener(
    val fragment: WordsListFragment,
    val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        fragment.goToDeletePost(model.post_id)
    }

    /**
     * Declining leaves the post untouched.
     */
    override fun onNagativeClick() {

    }
}
