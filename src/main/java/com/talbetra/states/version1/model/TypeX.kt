/*
 * Pairs a type string with a blockchain string; both may be null, and it is Serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class TypeX(
    val type: String?,
    val blockchain: String?
): Serializable
