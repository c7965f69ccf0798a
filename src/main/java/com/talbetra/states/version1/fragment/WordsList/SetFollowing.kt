/*
 * Wraps one PostModel as a String callback that passes each received value to set_following.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetFollowing(private val model: ModelMaster.PostModel) : (String) -> Unit {

    override fun invoke(s: String) {

        model.set_following(s)
    }

}
