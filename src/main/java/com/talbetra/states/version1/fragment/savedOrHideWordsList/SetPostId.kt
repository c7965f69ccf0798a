/*
 * Adapts a fixed PostModel to a (String) -> Unit that hands each string to setPost_id.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetPostId(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setPost_id(x)
    }

}
