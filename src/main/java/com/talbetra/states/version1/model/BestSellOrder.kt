/*
 * Holds one sell order's maker, make and take sides, price strings, fill, status and timestamps as
 * Java-Serializable data; every field may be null, so readers must check each one.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class BestSellOrder(
    val cancelled: Boolean?,
    val createdAt: String?,
    val data: Data?,
    val dbUpdatedAt: String?,
    val fill: String?,
    val id: String?,
    val lastUpdatedAt: String?,
    val make: Make?,
    val makePrice: String?,
    val makePriceUsd: String?,
    val makeStock: String?,
    val maker: String?,
    val platform: String?,
    val salt: String?,
    val signature: String?,
    val status: String?,
    val take: Take?
) : Serializable
