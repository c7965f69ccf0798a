package com.talbetra.states.version1.model

/**
 * One token account: its address (pubkey) and its contents.
 */
data class SolanaStateBalanceValue(
    val account: Account,
    val pubkey: String
)
