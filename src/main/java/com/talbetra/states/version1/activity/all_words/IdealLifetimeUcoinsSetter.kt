/*
 * Function object that passes each string it receives, unchanged, to
 * PostModel.setIdeal_lifetime_ucoins on the wrapped model.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.model.ModelMaster

class IdealLifetimeUcoinsSetter(private val model: ModelMaster.PostModel) : ((String) -> Unit) {
    override fun invoke(value: String) {
        model.setIdeal_lifetime_ucoins(value)
    }
}
