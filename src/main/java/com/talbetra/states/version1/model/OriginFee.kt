/*
 * Serializable account-and-value pair in which both fields may be null.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class OriginFee(
    val account: String?,
    val value: Int?
):Serializable
