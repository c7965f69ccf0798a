/*
 * Wraps one PostModel as a (String) -> Unit; each call forwards the string to setAttachment_count
 * unchanged.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetAttachmentCount(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setAttachment_count(x)
    }

}
