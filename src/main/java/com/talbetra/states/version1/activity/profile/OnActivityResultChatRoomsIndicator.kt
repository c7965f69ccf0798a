/*
 * Type token that lets Firebase deserialize a snapshot into HashMap<String, ChatRoom> with its
 * generics kept at runtime.
 */
package com.talbetra.states.version1.activity.profile

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom
import java.util.HashMap

class OnActivityResultChatRoomsIndicator: GenericTypeIndicator<HashMap<String, ChatRoom>>() {
}
