/*
 * Wraps a post model as a string function that stores its argument in attachment_id.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

class AttachmentIdSetter(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(value: String) {
        postModel.attachment_id = value
    }
}
