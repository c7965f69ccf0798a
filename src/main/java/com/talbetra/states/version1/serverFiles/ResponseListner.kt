package com.talbetra.states.version1.serverFiles

import org.json.JSONObject

interface ResponseListner {
    fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject)

    /**
     * Carries no cause; masterAPI logs the error before calling it.
     */
    fun onFailure()
}
