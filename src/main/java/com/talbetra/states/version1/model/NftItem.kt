/*
 * Serializable value that pairs one ItemX with its Ownership.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class NftItem(
    val item: ItemX,
    val ownership: Ownership
): Serializable
