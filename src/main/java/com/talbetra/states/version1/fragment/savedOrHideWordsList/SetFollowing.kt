package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to set_following on the wrapped PostModel. Keep the String parameter,
 * or the (String) -> Unit contract breaks.
 */
internal class SetFollowing(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.set_following(x)
    }

}
