/*
 * String callback bound to one post model; each time it is invoked, it passes the value to
 * set_liked.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

internal class Tab1FragmentHomeCallGetPostLiked(
    private val model: ModelMaster.PostModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.set_liked(it)
    }
}
