/*
 * Serializable holder of an NftItem list and a non-null continuation string.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class NftModelItem(
    val continuation: String,
    val items: List<NftItem>
):Serializable
