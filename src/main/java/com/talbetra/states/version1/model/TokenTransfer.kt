/*
 * Immutable record of one token transfer: amount as text, source and destination with their
 * owners, the token and a type.
 */
package com.talbetra.states.version1.model

data class TokenTransfer(
    val amount: String,
    val destination: String,
    val destination_owner: String,
    val source: String,
    val source_owner: String,
    val token: TokenX,
    val type: String
)
