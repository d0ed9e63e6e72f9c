/*
 * Request body for renaming a unit; every field is private, so callers only build and encode it.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.NomeDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class EditEquipmentUnitBody(
    private val name: String,
    @Serializable(with = NomeDateStringSerializer::class)
    private val updatedOn: Instant,
    private val languageCode: String
)
