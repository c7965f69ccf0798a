package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Rarible: an item's last sale; price is per unit in currency, value the number of units.
 */
data class LastSale(
    val buyer: String?,
    val currency: Currency?,
    val date: String?,
    val price: String?,
    val seller: String?,
    val value: String?
) : Serializable
