/*
 * Immutable ownership record with nullable string fields and an untyped creators list; implements
 * Java Serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class Ownership(
    val blockchain: String?,
    val collection: String?,
    val createdAt: String?,
    val creators: List<Any>,
    val id: String?,
    val lazyValue: String?,
    val owner: String?,
    val value: String?
) : Serializable
