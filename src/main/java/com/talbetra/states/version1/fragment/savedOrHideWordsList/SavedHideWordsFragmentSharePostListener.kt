/*
 * Provides a response listener that ignores failures and every response status, so a request using
 * it causes no screen updates or error handling.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class SavedHideWordsFragmentSharePostListener: ResponseListner {
    override fun onFailure() {  }

    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {  }
}
