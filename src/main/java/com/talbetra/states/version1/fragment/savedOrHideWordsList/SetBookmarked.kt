package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to set_bookmarked on the wrapped PostModel. The class is internal, so
 * it can be used only within this module.
 */
internal class SetBookmarked(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.set_bookmarked(x)
    }

}
