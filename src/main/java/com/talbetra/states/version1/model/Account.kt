package com.talbetra.states.version1.model

import java.math.BigInteger

/**
 * lamports and rentEpoch are the node's u64 values: a rent-exempt account's rentEpoch is
 * 18,446,744,073,709,551,615, which only a BigInteger holds.
 */
data class Account(
    val data: SolanaStateBalanceData,
    val executable: Boolean,
    val lamports: Long,
    val owner: String,
    val rentEpoch: BigInteger,
    val space: Int
)
