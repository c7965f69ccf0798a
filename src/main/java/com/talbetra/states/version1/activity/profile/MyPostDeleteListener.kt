/*
 * Handles the two buttons of an alert dialog for one post: the positive button asks
 * ProfileActivity to delete it by post_id and list position, and the negative does nothing.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class MyPostDeleteListener(private val activity: ProfileActivity, private val model: ModelMaster.PostModel, private val position : Int): MethodMaster.ListnerAlertDialog2 {

    override fun onPositiveClick() {
        activity.gotodeletePost(model.post_id,position)
    }

    override fun onNagativeClick() { }
}
