/*
 * Describes one chat message whose fields are all nullable and mutable, so any of them may be
 * absent or changed after the object is built.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the Reactions elements in arrReaction are
 * serializable too.
 */
data class MessagesModel(
    var arrReaction: MutableList<Reactions>? = null,
    var chatVideoURL: String? = null,
    var chatVideoThumbnail: String? = null,
    var chatPostID: String? = null,
    var chatImageURL: String? = null,
    var chatroomId: String? = null,
    var createdAt: String? = null,
    var id: String? = null,
    var messageBy: String? = null,
    var messageType: String? = null,
    var messagerName: String? = null,
    var text: String? = null
) : Serializable
