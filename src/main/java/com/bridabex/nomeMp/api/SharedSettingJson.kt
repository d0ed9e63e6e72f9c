/*
 * Carries one named setting tied to a store key and store number, read from JSON as an immutable
 * value.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Value is null when the field is absent; both dates are parsed into Instant by
 * OpsDateStringSerializer.
 */
@Serializable
data class SharedSettingJson(
    val key: String,
    val storeNumber: String,
    val name: String,
    val value: String? = null,

    @Serializable(OpsDateStringSerializer::class) val createdDate: Instant,
    @Serializable(OpsDateStringSerializer::class) val updatedDate: Instant
)
