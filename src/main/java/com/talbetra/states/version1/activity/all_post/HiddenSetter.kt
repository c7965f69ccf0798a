/*
 * Wraps the bound PostModel's _hidden setter in a String-to-Unit function for use as a callback.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class HiddenSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.set_hidden(p1)
    }
}
