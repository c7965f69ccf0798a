/*
 * Wraps one PostModel as a String callback that passes each value to setTags.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetTags(private val model: ModelMaster.PostModel) : (String) -> Unit {

    override fun invoke(s: String) {

        model.setTags(s)
    }

}
