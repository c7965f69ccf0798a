package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Rarible: what an order's maker asks for, the currency and its amount.
 */
data class Take(
    val type: TypeX?,
    val value: String?
) : Serializable
