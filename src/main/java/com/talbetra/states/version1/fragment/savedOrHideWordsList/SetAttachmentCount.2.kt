package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The count arrives as a String and is passed on unparsed.
 */
internal class SetAttachmentCount(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit
{
    override fun invoke(s: String) = model.setAttachment_count(s)
}
