package com.talbetra.states.version1.model

/**
 * The price changes of CoinGecko market_data, each as percentages per currency.
 */
data class MarketData(
    val price_change_percentage_1h_in_currency: PriceChangePercentageInCurrency,
    val price_change_percentage_24h_in_currency: PriceChangePercentageInCurrency,
    val price_change_percentage_7d_in_currency: PriceChangePercentageInCurrency,
    val price_change_percentage_14d_in_currency: PriceChangePercentageInCurrency,
    val price_change_percentage_30d_in_currency: PriceChangePercentageInCurrency,
    val price_change_percentage_60d_in_currency: PriceChangePercentageInCurrency
)
