/*
 * Adapts a fixed PostModel to a (String) -> Unit that hands each string to setUser_id.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetUserId(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(y: String) {
        postModel.setUser_id(y)
    }

}
