/*
 * Flat immutable record of one history entry, in which changeAmount and postBalance are held as
 * strings while decimals is a separate integer.
 */
package com.talbetra.states.version1.model

data class SolanaTransactionHistoryData(
    val _id: String,
    val address: String,
    val blockTime: Int,
    val changeAmount: String,
    val changeType: String,
    val decimals: Int,
    val fee: Int,
    val owner: String,
    val postBalance: String,
    val preBalance: Int,
    val signature: List<String>,
    val slot: Int,
    val tokenAddress: String
)
