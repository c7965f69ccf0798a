/*
 * Instruction parameters held as non-null strings plus a SOL transfer amount.
 */
package com.talbetra.states.version1.model

import com.google.gson.annotations.SerializedName

data class Params(
    val account: String,
    val extensionTypes: List<String>,
    val mint: String,
    val newAccount: String,
    val owner: String,
    val programOwner: String,
    val source: String,
    @SerializedName("transferAmount(SOL)")
    val transferAmountInSOL: Double
)
