/*
 * Adapts a PostModel into a one-string callback that passes its argument to setLevel.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 given to Lambda matches the single String parameter.
 */
internal class SetLevel(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(s: String) = model.setLevel(s)
}
