package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to setAttachment_id on the wrapped PostModel. The held model is a
 * private val, so it can never be replaced.
 */
internal class SetAttachmentId(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setAttachment_id(x)
    }

}
