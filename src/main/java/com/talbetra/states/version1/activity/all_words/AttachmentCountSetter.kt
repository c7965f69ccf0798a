/*
 * Function object that passes each string it receives, unchanged, to PostModel.setAttachment_count
 * on the wrapped model.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.model.ModelMaster

class AttachmentCountSetter(private val model: ModelMaster.PostModel) : ((String) -> Unit) {
    override fun invoke(value: String) {
        model.setAttachment_count(value)
    }
}
