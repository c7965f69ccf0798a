package com.talbetra.states.version1.model

/**
 * Solscan transaction detail: one token account's balance before and after the transaction.
 */
data class TokenBalane(
    val account: String,
    val amount: Amount,
    val token: TokenX
)
