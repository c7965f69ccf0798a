/*
 * Another instruction-parameter shape, all non-null strings; the amount stays text rather than a
 * number.
 */
package com.talbetra.states.version1.model

data class ParamsX(
    val Account0: String,
    val amount: String,
    val associatedAccount: String,
    val authority: String,
    val destination: String,
    val mint: String,
    val source: String,
    val tokenAddress: String,
    val tokenProgramId: String
)
