/*
 * Captures the full generic map type so Firebase can deserialize String-keyed, nullable ChatRoom
 * values despite erasure.
 */
package com.talbetra.states.version1.fragment.tab1

import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.version1.model.ChatRoom
import java.util.HashMap

internal class ChatRoomMapTypeIndicator : GenericTypeIndicator<HashMap<String, ChatRoom?>?>()
