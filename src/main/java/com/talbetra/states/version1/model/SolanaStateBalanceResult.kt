package com.talbetra.states.version1.model

/**
 * The slot the reply was read at, and the token accounts found.
 */
data class SolanaStateBalanceResult(
    val context: Context,
    val value: List<SolanaStateBalanceValue>
)
