/*
 * Wraps a post model as a string function that stores its argument in ideal_lifetime_ucoins.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

class IdealLifetimeUcoinsSetter(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(value: String) {
        postModel.ideal_lifetime_ucoins = value
    }
}
