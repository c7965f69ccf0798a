/*
 * Function object that passes each string it receives, unchanged, to PostModel.set_following on
 * the wrapped model.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.model.ModelMaster

class FollowingSetter(private val model: ModelMaster.PostModel) : ((String) -> Unit) {
    override fun invoke(value: String) {
        model.set_following(value)
    }
}
