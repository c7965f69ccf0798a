/*
 * Response listener for sharing a post that ignores both network failure and every server reply
 * status.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SharePostResponseListener: ResponseListner {
    override fun onFailure() {

    }

    override fun onResponse(
        status: EnumStatus,
        message: String,
        rootObject: JSONObject
    ) {

    }
}
