/*
 * Wraps PostModel.setIdeal_lifetime_ucoins as a (String) -> Unit function that can be passed as a
 * callback.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.model.ModelMaster.PostModel

internal class IdealLifetimeUcoinsSetter(private val postModel: PostModel) : (String) -> Unit {

    override fun invoke(string: String) {
        postModel.setIdeal_lifetime_ucoins(string)
    }
}
