/*
 * Immutable item record that nests other model types such as Meta, LastSale and BestSellOrder, and
 * implements java.io.Serializable so Java object serialization can write it.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Serialization fails if a non-null nested value's class is not itself Serializable. All four list
 * fields are non-null, and every other field is nullable. The generated equals, hashCode and copy
 * cover every constructor property.
 */
data class ItemX(
    val ammOrders: AmmOrders?,
    val auctions: List<Any>,
    val bestSellOrder: BestSellOrder?,
    val blockchain: String?,
    val collection: String?,
    val contract: String?,
    val creators: List<CreatorX>,
    val deleted: Boolean?,
    val id: String?,
    val lastSale: LastSale?,
    val lastUpdatedAt: String?,
    val lazySupply: String?,
    val meta: Meta?,
    val mintedAt: String?,
    val originOrders: List<Any>,
    val pending: List<Any>,
    val sellers: Int?,
    val supply: String?,
    val tokenId: String?,
    val totalStock: String?
):Serializable
