/*
 * Describes a token by address, symbol, icon and an integer decimals count.
 */
package com.talbetra.states.version1.model

data class TokenX(
    val address: String,
    val decimals: Int,
    val icon: String,
    val symbol: String
)
