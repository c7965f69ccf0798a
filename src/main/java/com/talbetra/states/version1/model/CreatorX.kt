/*
 * Pairs a nullable account with a nullable integer value and is Serializable.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class CreatorX(
    val account: String?,
    val value: Int?
) : Serializable
