/*
 * Alert-dialog callback tied to one post: confirming deletes that post by its id through the
 * activity.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class ConfirmDeletePostAltListener(
    private val activity: AllPostActivity,
    private val model: ModelMaster.PostModel
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callDeletePost(model.post_id)
    }

    /**
     * Declining does nothing here.
     */
    override fun onNagativeClick() {

    }
}
