/*
 * Non-null, non-Serializable counterpart of TypeX with the same two string fields.
 */
package com.talbetra.states.version1.model

data class TypeXDetails(
    val type: String,
    val blockchain: String
)
