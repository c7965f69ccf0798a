/*
 * String callback bound to one post model; each invocation passes the value to setTags.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

internal class Tab1FragmentHomeCallGetPostTags(
    private val model: ModelMaster.PostModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.setTags(it)
    }
}
