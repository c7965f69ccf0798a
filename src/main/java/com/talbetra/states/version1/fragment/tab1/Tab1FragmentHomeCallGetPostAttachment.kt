/*
 * String callback bound to one post model; each time it is invoked, it stores the value through
 * setAttachment.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

internal class Tab1FragmentHomeCallGetPostAttachment(
    private val model: ModelMaster.PostModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.setAttachment(it)
    }
}
