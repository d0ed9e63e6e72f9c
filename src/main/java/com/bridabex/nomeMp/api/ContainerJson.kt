/*
 * Serializable container record; updatedOn is converted between Instant and a date string by
 * NomeDateStringSerializer instead of the default Instant serializer.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.NomeDateStringSerializer

import kotlinx.datetime.Instant

import kotlinx.serialization.Serializable

@Serializable
data class ContainerJson(
    val key: String,
    val name: String,
    val isRemoved: Boolean,
    @Serializable(with = NomeDateStringSerializer::class)
    val updatedOn: Instant,
    val itemKey: String
)
