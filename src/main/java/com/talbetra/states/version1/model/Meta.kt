/*
 * Describes an item's metadata with Content entries, where only name may be null.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

/**
 * Java serialization needs every Content and Any element to be serializable.
 */
data class Meta(
    val attributes: List<Any>,
    val content: List<Content>,
    val description: String,
    val genres: List<Any>,
    val name: String?,
    val originalMetaUri: String,
    val restrictions: List<Any>,
    val tags: List<Any>
):Serializable
