package com.talbetra.states.version1.model

/**
 * Non-null counterpart of LastSale, and it is not Serializable.
 */
data class LastSaleDetails(
    val buyer: String,
    val currency: CurrencyDetails,
    val date: String,
    val price: String,
    val seller: String,
    val value: String
)
