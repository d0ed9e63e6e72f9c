/*
 * Serializable free user record decoded from JSON, with the "id" field mapped to key and both
 * timestamps parsed by OpsDateStringSerializer.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * employeeId, terminalRole, serialNumber and pin take defaults when absent; decoding fails if any
 * other field is missing.
 */
@Serializable
data class FreeUser(
    @SerialName("id")
    val key: String,
    val employeeId: String = "",
    val firstName: String,
    val lastName: String,
    @Serializable(with = OpsDateStringSerializer::class)
    val createdDate: Instant,
    @Serializable(with = OpsDateStringSerializer::class)
    val updatedDate: Instant,
    val terminalRole: String = "",
    val serialNumber: String = "",
    val type: Int,
    val storeNumber: String,
    val isRemoved: Boolean,
    val pin: String = ""
)
