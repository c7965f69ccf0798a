/*
 * Wraps an untyped list of ids and is Java-Serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class AmmOrders(
    val ids: List<Any>
) : Serializable
