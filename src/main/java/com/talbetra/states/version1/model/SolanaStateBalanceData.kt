package com.talbetra.states.version1.model

/**
 * An account's data as the token program parsed it.
 */
data class SolanaStateBalanceData(
    val parsed: Parsed,
    val program: String,
    val space: Int
)
