/*
 * Names a currency by nullable type and blockchain and is Serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class Currency(
    val type: String?,
    val blockchain: String?
) : Serializable
