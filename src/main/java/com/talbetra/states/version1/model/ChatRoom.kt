/*
 * Serializable holder of three nullable ids, each defaulting to null.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class ChatRoom(
    var channel_id: String? = null,
    var opp_userId: String? = null,
    var user_id: String? = null
) : Serializable
