package com.talbetra.states.version1.model

/**
 * Non-null counterpart of Take, and it is not Serializable.
 */
data class TakeDetails(
    val type: TypeXDetails,
    val value: String
)
