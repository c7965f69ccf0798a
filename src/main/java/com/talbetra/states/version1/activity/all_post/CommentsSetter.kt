/*
 * Adapts the bound PostModel's comments setter into a String-to-Unit function for callback-style
 * assignment.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class CommentsSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.setComments(p1)
    }
}
