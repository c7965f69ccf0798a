package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to setAttachment on the wrapped PostModel. The model is fixed at
 * construction and cannot be swapped afterwards.
 */
internal class SetAttachment(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setAttachment(x)
    }

}
