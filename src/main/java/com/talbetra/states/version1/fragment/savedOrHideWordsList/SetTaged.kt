/*
 * Adapts a fixed PostModel to a (String) -> Unit that hands each string to set_taged.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetTaged(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.set_taged(x)
    }

}
