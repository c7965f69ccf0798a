/*
 * Carries the fields of a JSON-RPC request body, with the id, a protocol version string, a method
 * name and positional params of any type.
 */
package com.talbetra.states.version1.model

data class RequestSolanaStateBalance(
    val id: Int,
    val jsonrpc: String,
    val method: String,
    val params: List<Any>
)
