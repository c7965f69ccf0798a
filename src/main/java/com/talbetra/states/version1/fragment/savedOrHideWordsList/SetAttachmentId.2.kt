package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The held model is a private val, so it can never be replaced.
 */
internal class SetAttachmentId(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.setAttachment_id(s)
}
