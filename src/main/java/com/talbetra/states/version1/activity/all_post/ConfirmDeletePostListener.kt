/*
 * Alert-dialog callback tied to one post: confirming asks the activity to delete that post by id.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class ConfirmDeletePostListener(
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
