/*
 * Wraps PostModel.setUser_id as a (String) -> Unit function that can be passed as a callback.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.model.ModelMaster.PostModel

internal class UserIdSetter(private val postModel: PostModel) : (String) -> Unit {

    override fun invoke(string: String) {
        postModel.setUser_id(string)
    }

}
