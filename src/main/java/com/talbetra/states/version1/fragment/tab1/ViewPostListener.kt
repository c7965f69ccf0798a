/*
 * Response callback in which neither onFailure nor any of the four status branches runs code, so
 * no reply has any effect.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class ViewPostListener : ResponseListner {
    override fun onFailure() {}
    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
        when (status) {
            EnumStatus.SUCCESS -> {
            }
            EnumStatus.FAILED -> {
            }
            EnumStatus.TOKENERROR -> {
            }
            EnumStatus.NONE -> {
            }
        }
    }
}
