/*
 * Wraps the PostModel post_id setter in a String-to-Unit function for callback-style assignment on
 * one model.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class PostIdSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.setPost_id(p1)
    }
}
