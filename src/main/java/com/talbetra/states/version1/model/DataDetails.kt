package com.talbetra.states.version1.model

/**
 * Like Data, but with a non-null type, OriginFeeDetails fees and no Serializable.
 */
data class DataDetails(
    val type: String,
    val originFees: List<OriginFeeDetails>,
    val payouts: List<Any>
)
