/*
 * Type token for reading a Firebase snapshot as a HashMap from String to ChatRoom.
 */
package com.talbetra.states.version1.activity.profile

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom
import java.util.HashMap

class GotoChatScreenChatRoomsIndicator :GenericTypeIndicator<HashMap<String, ChatRoom>>() {
}
