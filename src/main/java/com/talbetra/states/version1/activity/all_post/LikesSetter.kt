/*
 * Exposes the bound PostModel's likes setter as a Function1 that stores each String it is given.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class LikesSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.setLikes(p1)
    }
}
