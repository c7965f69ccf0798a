/*
 * Holds an account string with integer pre- and post-balances and signer and writable flags.
 */
package com.talbetra.states.version1.model

data class InputAccount(
    val account: String,
    val postBalance: Int,
    val preBalance: Int,
    val signer: Boolean,
    val writable: Boolean
)
