/*
 * Wraps one PostModel as a (String) -> Unit; each call forwards the string to
 * setIdeal_lifetime_ucoins unchanged.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster

internal class SetIdealLifetimeUcoins(private val postModel: ModelMaster.PostModel) : (String) -> Unit {
    override fun invoke(x: String) {
        postModel.setIdeal_lifetime_ucoins(x)
    }

}
