package com.talbetra.states.version1.model

/**
 * Non-null counterpart of Make, and it is not Serializable.
 */
data class MakeDetails(
    val type: TypeDetails,
    val value: String
)
