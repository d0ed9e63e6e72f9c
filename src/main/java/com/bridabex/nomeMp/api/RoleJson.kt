/*
 * Describes one role record for kotlinx serialization, with both timestamps converted to Instant
 * by OpsDateStringSerializer.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Fields with no default must appear in the JSON or decoding fails; the nullable ones default to
 * null when their keys are missing.
 */
@Serializable
data class RoleJson(
    val key: String,
    val name: String,
    val description: String,
    val isDefault: Boolean,
    val createdBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val createdAt: Instant,
    val lastUpdatedBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val lastUpdatedAt: Instant,
    val isRemoved: Boolean,
    val storeNumber: String? = null,
    val tenantId: String? = null
)
