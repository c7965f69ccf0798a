package com.talbetra.states.version1.model

/**
 * lamports and rentEpoch are Int, so values above 2,147,483,647 cannot be held.
 */
data class Account(
    val data: SolanaStateBalanceData,
    val executable: Boolean,
    val lamports: Int,
    val owner: String,
    val rentEpoch: Int,
    val space: Int
)
