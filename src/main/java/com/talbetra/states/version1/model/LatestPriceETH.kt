package com.talbetra.states.version1.model

/**
 * Etherscan stats/ethprice reply; result holds the rates.
 */
data class LatestPriceETH(
    val message: String,
    val result: Result?,
    val status: String
)
