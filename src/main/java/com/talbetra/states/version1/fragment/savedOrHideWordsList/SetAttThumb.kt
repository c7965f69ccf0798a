package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

/**
 * Each call passes the string to setAtt_thumb on the wrapped PostModel. The block body drops the
 * setter's result, so invoke always returns Unit.
 */
internal class SetAttThumb(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setAtt_thumb(x)
    }

}
