/*
 * Handles the block-user confirmation: confirming passes the post's user_id to the fragment's
 * block request.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class BlockUserAlertListener(
    val fragment: WordsListFragment,
    val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        fragment.callBlockUserApi(model.user_id)
    }

    /**
     * Declining sends no request.
     */
    override fun onNagativeClick() {

    }
}
