/*
 * Serializable form of one field's translations; values maps each language to its text, and the
 * JSON name "key" is read into tableKey.
 */
package com.bridabex.localization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EntityFieldTranslationsJson(
  @SerialName("key") val tableKey: String,
  private val entity: String,
  val field: String,
  val values: Map<String, String>,
  private val isRemoved: Boolean
)
