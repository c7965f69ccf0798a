/*
 * Immutable value pairing a currency type with its blockchain, compared by both fields.
 */
package com.talbetra.states.version1.model

data class CurrencyDetails(val type: String, val blockchain: String)
