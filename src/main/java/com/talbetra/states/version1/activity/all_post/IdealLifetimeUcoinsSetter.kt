/*
 * Adapts the PostModel ideal_lifetime_ucoins setter into a Function1, storing each received String
 * on the bound model.
 */
package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

class IdealLifetimeUcoinsSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.setIdeal_lifetime_ucoins(p1)
    }
}
