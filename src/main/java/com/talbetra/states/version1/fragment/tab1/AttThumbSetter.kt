/*
 * Wraps a post model as a string function that stores its argument in att_thumb.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

class AttThumbSetter(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(value: String) {
        postModel.att_thumb = value
    }
}
