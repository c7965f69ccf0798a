/*
 * Wraps a list of ResultTH entries with a status and message string.
 */
package com.talbetra.states.version1.model

data class TransactionHistory(
    val message: String,
    val result: List<ResultTH>,
    val status: String
)
