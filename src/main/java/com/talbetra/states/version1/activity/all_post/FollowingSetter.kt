/*
 * Exposes the PostModel _following setter as a Function1, so a String callback writes that field.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class FollowingSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.set_following(p1)
    }
}
