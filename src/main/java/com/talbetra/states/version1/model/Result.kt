/*
 * Holds ethbtc and ethusd values with their timestamps, all as strings, so callers must parse them
 * before doing arithmetic.
 */
package com.talbetra.states.version1.model

data class Result(
    val ethbtc: String,
    val ethbtc_timestamp: String,
    val ethusd: String,
    val ethusd_timestamp: String
)
