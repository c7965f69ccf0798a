package com.talbetra.states.version1.model

/**
 * JSON-RPC reply of getTokenAccountsByOwner with jsonParsed encoding: the token accounts in
 * result.value.
 */
data class SolanaStateBalance(
    val id: Int,
    val jsonrpc: String,
    val result: SolanaStateBalanceResult
)
