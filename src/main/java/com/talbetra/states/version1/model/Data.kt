/*
 * Holds a nullable type, origin fees and untyped payouts; Java-serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class Data(
    val type: String?,
    val originFees: List<OriginFee>,
    val payouts: List<Any>
): Serializable
