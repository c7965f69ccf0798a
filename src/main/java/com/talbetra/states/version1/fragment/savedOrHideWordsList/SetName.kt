/*
 * Wraps a PostModel as a one-string callback that passes each string to setName.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

internal class SetName(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    /**
     * This expression body compiles only because setName returns Unit, which the override
     * requires.
     */
    override fun invoke(s: String) = model.setName(s)
}
