/*
 * Two-button alert callbacks: confirming passes the post's user_id to home.callBlockUserApi, and
 * cancelling does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster

class BlockUserListener(private val home: Tab1FragmentHome, private val model: ModelMaster.PostModel) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        home.callBlockUserApi(model.user_id)
    }

    override fun onNagativeClick() {}
}
