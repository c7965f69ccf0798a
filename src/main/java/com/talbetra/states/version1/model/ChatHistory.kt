/*
 * Serializable chat-history entry whose mutable, nullable fields all default to null, so it can be
 * built empty and filled in later; toMap copies it into a key-value form.
 */
package com.talbetra.states.version1.model

import com.google.firebase.database.Exclude

import java.io.Serializable

data class ChatHistory(
    var chatHistoryId: String? = null,
    var chatRoomId: String? = null,
    var createdAt: String? = null,
    var last_message: String? = null,
    var opp_userChatHistoryId: String? = null,
    var opp_userId: String? = null,
    var opp_username: String? = null,
    var opp_userprofile: String? = null
) : Serializable {
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "chatHistoryId" to chatHistoryId,
            "chatRoomId" to chatRoomId,
            "createdAt" to createdAt,
            "last_message" to last_message,
            "opp_userChatHistoryId" to opp_userChatHistoryId,
            "opp_userId" to opp_userId,
            "opp_username" to opp_username,
            "opp_userprofile" to opp_userprofile
        )
    }
}
