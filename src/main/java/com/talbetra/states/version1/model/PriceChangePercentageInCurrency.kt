package com.talbetra.states.version1.model

/**
 * A price change in percent against the US dollar.
 */
data class PriceChangePercentageInCurrency(
    val usd: Double
)
