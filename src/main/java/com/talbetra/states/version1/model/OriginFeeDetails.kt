/*
 * Account-and-value pair with non-null fields, and unlike OriginFee it is not Serializable.
 */
package com.talbetra.states.version1.model

data class OriginFeeDetails(
    val account: String,
    val value: Int
)
