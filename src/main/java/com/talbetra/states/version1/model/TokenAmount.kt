package com.talbetra.states.version1.model

/**
 * A token balance: amount in base units, and uiAmountString scaled by decimals.
 */
data class TokenAmount(
    val amount: String,
    val decimals: Int,
    val uiAmount: Double,
    val uiAmountString: String
)
