/*
 * Holds one volume expressed in btc, eth and usd as doubles.
 */
package com.talbetra.states.version1.model

data class ConvertedVolume(
    val btc: Double,
    val eth: Double,
    val usd: Double
)
