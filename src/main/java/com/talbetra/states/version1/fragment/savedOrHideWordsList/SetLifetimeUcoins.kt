package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Value stays a string and goes to setLifetime_ucoins unparsed. Any string, including an empty one,
 * is forwarded unchanged.
 */
internal class SetLifetimeUcoins(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setLifetime_ucoins(x)
    }

}
