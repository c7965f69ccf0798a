/*
 * Adapts a fixed PostModel to a (String) -> Unit that hands each string to setViewed.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetViewed(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setViewed(x)
    }

}
