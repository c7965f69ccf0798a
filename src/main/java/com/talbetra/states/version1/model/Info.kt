/*
 * Bundles mint, owner and state strings, a native flag and a TokenAmount into one immutable value.
 */
package com.talbetra.states.version1.model

data class Info(
    val isNative: Boolean,
    val mint: String,
    val owner: String,
    val state: String,
    val tokenAmount: TokenAmount
)
