/*
 * Immutable record of one token that groups nested detail objects for orders, last sale, creators
 * and metadata with plain string and flag fields.
 */
package com.talbetra.states.version1.model

/**
 * Every property is non-null; supply counts and timestamps are kept as unparsed strings, while
 * auctions, origin orders and pending hold untyped elements.
 */
data class NFTDetails(
    val ammOrders: AmmOrdersDetails,
    val auctions: List<Any>,
    val bestSellOrder: BestSellOrderDetails,
    val blockchain: String,
    val collection: String,
    val contract: String,
    val creators: List<CreatorXDetails>,
    val deleted: Boolean,
    val id: String,
    val lastSale: LastSaleDetails,
    val lastUpdatedAt: String,
    val lazySupply: String,
    val meta: MetaDetails,
    val mintedAt: String,
    val originOrders: List<Any>,
    val pending: List<Any>,
    val sellers: Int,
    val supply: String,
    val tokenId: String,
    val totalStock: String
)
