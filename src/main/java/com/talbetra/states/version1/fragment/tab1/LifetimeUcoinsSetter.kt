/*
 * Wraps a post model as a string function that stores its argument in lifetime_ucoins.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster

class LifetimeUcoinsSetter(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(value: String) {
        postModel.lifetime_ucoins = value
    }
}
