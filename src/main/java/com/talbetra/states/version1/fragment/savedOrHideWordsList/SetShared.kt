package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to set_shared on the wrapped PostModel. The parameter type is a
 * non-null String, so the code makes no null check of its own.
 */
internal class SetShared(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.set_shared(x)
    }

}
