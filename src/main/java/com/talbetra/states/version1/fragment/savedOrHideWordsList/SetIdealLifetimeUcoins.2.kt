package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The value passes through as text with no numeric validation here.
 */
internal class SetIdealLifetimeUcoins(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.setIdeal_lifetime_ucoins(s)
}
