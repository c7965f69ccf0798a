/*
 * Holds one chat line's text and whether the user sent it.
 */
package com.talbetra.states.version1.model

data class MessageBot(val text: String, val isSentByUser: Boolean)
