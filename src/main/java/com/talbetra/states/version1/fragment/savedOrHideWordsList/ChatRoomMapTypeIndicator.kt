/*
 * Captures the HashMap<String, ChatRoom> generic type so Firebase database values can be read as
 * chat rooms keyed by string.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom

class ChatRoomMapTypeIndicator : GenericTypeIndicator<HashMap<String, ChatRoom>>()
