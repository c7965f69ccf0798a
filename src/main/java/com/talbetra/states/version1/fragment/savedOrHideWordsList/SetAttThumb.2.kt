package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

/**
 * The block body drops the setter's result, so invoke always returns Unit.
 */
internal class SetAttThumb(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(s: String) { model.setAtt_thumb(s) }
}
