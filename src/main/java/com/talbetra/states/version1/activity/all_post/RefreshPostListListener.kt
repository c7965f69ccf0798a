/*
 * Alert-dialog callback whose confirm button reloads the post list through the activity.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

class RefreshPostListListener(
    private val activity: AllPostActivity
) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callGetAllPostList(true)
    }

    /**
     * Declining does nothing here.
     */
    override fun onNagativeClick() {

    }

}
