package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call hands the string to setDescription of the wrapped PostModel. It runs on the caller's
 * thread, with no synchronization around the model.
 */
internal class SetDescription(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(s: String) {
        postModel.setDescription(s)
    }

}
