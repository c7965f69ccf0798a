package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Rarible: what an order's maker gives, the asset type and its amount.
 */
data class Make(
    val type: Type?,
    val value: String?
) : Serializable
