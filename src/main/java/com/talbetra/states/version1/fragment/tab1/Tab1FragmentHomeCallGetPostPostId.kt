/*
 * String callback bound to one post model; each time it is invoked, it passes the value to
 * setPost_id.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

internal class Tab1FragmentHomeCallGetPostPostId(
    private val model: ModelMaster.PostModel,
) : (String) -> Unit {
    override fun invoke(id: String) {
        model.setPost_id(id)
    }
}
