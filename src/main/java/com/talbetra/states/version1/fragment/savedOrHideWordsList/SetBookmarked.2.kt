package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The class is internal, so it can be used only within this module.
 */
internal class SetBookmarked(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.set_bookmarked(s)
}
