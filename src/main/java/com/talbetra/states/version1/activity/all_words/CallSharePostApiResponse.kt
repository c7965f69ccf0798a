/*
 * Implements the server response callback with both methods empty, so neither a failure nor any
 * reply changes the screen.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

class CallSharePostApiResponse : ResponseListner {
    override fun onFailure() {
    }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
    }
}
