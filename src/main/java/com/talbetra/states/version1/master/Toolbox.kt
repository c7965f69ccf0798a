package com.talbetra.states.version1.master

/**
 * Constants shared by the screens: the chat's Realtime Database, a request code and a bundle key.
 */
object Toolbox {
    /** The chat database; the same instance TikTikApplication writes watch messages to. */
    const val db_link = "https://chat-app-db.firebaseio.example/"

    const val PERMISSION_REQUEST_CODE = 200

    /** Bundle key telling a fragment what it is opened for. */
    const val key_for = "key_for"

    /** A chat message's kind, stored as its type text in MessagesModel.messageType. */
    enum class MessageType(val type: String) {
        Text("text"), Image("image"), Video("video")
    }
}
