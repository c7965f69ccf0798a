/*
 * A function object that stores the given string in the wrapped PostModel's viewed field.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster.PostModel

class SetSavedViewed(private val model : PostModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.viewed = p1
    }
}
