/*
 * Alert callbacks: confirming passes the post's post_id to home.callHidePostApi, and cancelling
 * does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class HidePostListener(private val home: Tab1FragmentHome, private val model: ModelMaster.PostModel) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        home.callHidePostApi(model.post_id)
    }

    override fun onNagativeClick() {}
}
