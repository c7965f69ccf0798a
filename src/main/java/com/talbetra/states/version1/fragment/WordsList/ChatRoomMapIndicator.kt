/*
 * Lets Firebase deserialize a map of chat rooms keyed by string.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom

class ChatRoomMapIndicator : GenericTypeIndicator<HashMap<String, ChatRoom>>()
