/*
 * Wraps one PostModel as a String callback that passes each value to set_liked.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetLiked(private val model: ModelMaster.PostModel) : (String) -> Unit {

    override fun invoke(s: String) {

        model.set_liked(s)
    }

}
