/*
 * Lets Firebase read a snapshot as a HashMap from String keys to ChatRoom.
 */
package com.talbetra.states.version1.activity.all_words

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom

import java.util.HashMap

class ChatRoomMapType : GenericTypeIndicator<HashMap<String, ChatRoom>>()
