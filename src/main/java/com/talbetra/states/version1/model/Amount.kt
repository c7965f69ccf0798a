/*
 * Pairs an amount before and after: postAmount as text, preAmount as Long.
 */
package com.talbetra.states.version1.model

data class Amount(
    val postAmount: String,
    val preAmount: Long
)
