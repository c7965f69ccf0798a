package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to setStatus on the wrapped PostModel. The forwarded value is not
 * trimmed or checked against any set of statuses.
 */
internal class SetStatus(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setStatus(x)
    }

}
