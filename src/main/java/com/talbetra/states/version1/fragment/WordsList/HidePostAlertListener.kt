/*
 * Handles the hide-post confirmation: confirming passes the post's post_id to the fragment's hide
 * request.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class HidePostAlertListener(
    val fragment: WordsListFragment,
    val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        fragment.callHidePostApi(model.post_id)
    }

    /**
     * Declining sends no request.
     */
    override fun onNagativeClick() {

    }
}
