package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * Keep the String parameter, or the (String) -> Unit contract breaks.
 */
internal class SetFollowing(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.set_following(s)
}
