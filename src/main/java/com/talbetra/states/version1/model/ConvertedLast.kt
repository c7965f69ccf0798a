/*
 * Holds one last value converted into btc, eth and usd as doubles.
 */
package com.talbetra.states.version1.model

data class ConvertedLast(
    val btc: Double,
    val eth: Double,
    val usd: Double
)
