/*
 * Non-null counterpart of CreatorX, with both fields required and no Serializable.
 */
package com.talbetra.states.version1.model

data class CreatorXDetails(
    val account: String,
    val value: Int
)
