package com.talbetra.states.version1.serverFiles

/**
 * masterAPI maps status 0, 1 and 2 to FAILED, SUCCESS and TOKENERROR; any other value becomes
 * NONE.
 */
enum class EnumStatus {
    SUCCESS, FAILED, TOKENERROR, NONE
}

/** The status a ResponseListner's onSuccess/onFailure forms are given. */
typealias ApiResponseFlags = EnumStatus
