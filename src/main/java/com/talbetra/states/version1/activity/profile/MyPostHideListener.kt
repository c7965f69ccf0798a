/*
 * Handles the two buttons of an alert dialog for one post: the positive button asks
 * ProfileActivity to hide it by post_id, and the negative does nothing.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class MyPostHideListener(private val activity: ProfileActivity, private val model: ModelMaster.PostModel): MethodMaster.ListnerAlertDialog2 {

    override fun onPositiveClick() {
        activity.callHidePostApi(model.post_id)
    }

    override fun onNagativeClick() { }
}
