/*
 * Holds three string values, encoded and decoded through the serializer that kotlinx.serialization
 * generates for it.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class AddedItems(val key: String, val itemKey: String, val name: String)
