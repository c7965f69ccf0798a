/*
 * Immutable record of one order, with prices and amounts kept as strings and three nested detail
 * objects; every field is required and non-null.
 */
package com.talbetra.states.version1.model

data class BestSellOrderDetails(
    val cancelled: Boolean,
    val createdAt: String,
    val `data`: DataDetails,
    val dbUpdatedAt: String,
    val fill: String,
    val id: String,
    val lastUpdatedAt: String,
    val make: MakeDetails,
    val makePrice: String,
    val makePriceUsd: String,
    val makeStock: String,
    val maker: String,
    val platform: String,
    val salt: String,
    val signature: String,
    val status: String,
    val take: TakeDetails
)
