package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The forwarded value is not trimmed or checked against any set of statuses.
 */
internal class SetStatus(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(s: String) = model.setStatus(s)
}
