/*
 * Wraps a PostModel as a one-string callback whose argument goes unchanged to setPhoto.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The model is held by reference, so every call reaches the same PostModel.
 */
internal class SetPhoto(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(s: String) = model.setPhoto(s)
}
