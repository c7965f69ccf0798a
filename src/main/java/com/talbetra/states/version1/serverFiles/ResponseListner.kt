package com.talbetra.states.version1.serverFiles

import com.google.gson.Gson
import com.talbetra.states.version1.model.ModelMaster
import org.json.JSONArray
import org.json.JSONObject

interface ResponseListner {
    /**
     * Unless overridden, a success goes to both onSuccess forms (the second gets the reply's
     * "data" array read as posts, or null), and any other status to onFailure with the message.
     */
    fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        if (status != EnumStatus.SUCCESS) return onFailure(message, status)
        onSuccess(rootObject, status)
        onSuccess(if (rootObject.opt("data") is JSONArray) Gson().fromJson(rootObject.toString(), ModelMaster::class.java) else null)
    }

    /**
     * Carries no cause; masterAPI logs the error before calling it.
     */
    fun onFailure() {}

    fun onSuccess(mModelMaster: ModelMaster?) {}

    fun onSuccess(cls: Any?, apiResponseFlags: ApiResponseFlags) {}

    fun onFailure(error: Any, apiResponseFlags: ApiResponseFlags) = onFailure()
}
