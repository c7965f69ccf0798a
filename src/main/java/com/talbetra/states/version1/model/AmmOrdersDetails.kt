/*
 * Same untyped id list as AmmOrders, without Serializable.
 */
package com.talbetra.states.version1.model

data class AmmOrdersDetails(
    val ids: List<Any>
)
