/*
 * Pairs a list of history entries with a separate integer total.
 */
package com.talbetra.states.version1.model

data class SolanaTransactionHistory(
    val `data`: List<SolanaTransactionHistoryData>,
    val total: Int
)
