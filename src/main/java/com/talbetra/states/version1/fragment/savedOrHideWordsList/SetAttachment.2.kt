package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The model is fixed at construction and cannot be swapped afterwards.
 */
internal class SetAttachment(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.setAttachment(s)
}
