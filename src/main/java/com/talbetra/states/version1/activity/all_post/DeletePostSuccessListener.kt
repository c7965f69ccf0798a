/*
 * Once the delete-success alert is confirmed, asks the activity to fetch the post list again,
 * passing true.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.master.MethodMaster

class DeletePostSuccessListener(private val activity: AllPostActivity): MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
        activity.callGetAllPostList(true)
    }
}
