/*
 * Acts as a share-request listener that holds no fragment, binding or dialog, so the reply never
 * changes anything on screen.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner

import org.json.JSONObject

/**
 * Both callbacks ignore the share outcome, including failure.
 */
class SharePostResponse : ResponseListner {
    override fun onFailure() {

    }

    /**
     * Status, message and rootObject go unused, so even a token error triggers no alert or logout.
     */
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

    }
}
