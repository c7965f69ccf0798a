package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * It runs on the caller's thread, with no synchronization around the model.
 */
internal class SetDescription(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(s: String) = model.setDescription(s)
}
