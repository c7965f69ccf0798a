/*
 * Alert callbacks: confirming calls home.goToDeletePost with the post's post_id, and cancelling
 * does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class DeletePostConfirmListener(private val home: Tab1FragmentHome, private val model: ModelMaster.PostModel) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        // home.position is read when the button is clicked, not when the listener is created.
        home.goToDeletePost(model.post_id, home.position)
    }

    override fun onNagativeClick() {}
}
