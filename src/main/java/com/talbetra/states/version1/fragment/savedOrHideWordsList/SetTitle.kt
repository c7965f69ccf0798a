package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call hands the string to setTitle of the wrapped PostModel. It holds no state besides the
 * model, so one instance can serve many calls.
 */
internal class SetTitle(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(s: String) {
        postModel.setTitle(s)
    }
}
