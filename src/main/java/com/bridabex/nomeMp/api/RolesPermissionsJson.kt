/*
 * Holds one JSON record linking a role key to a permission and module, with audit fields whose
 * timestamps are read and written through OpsDateStringSerializer.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null and may be left out of the JSON, but decoding fails if either
 * timestamp or isRemoved is missing.
 */
@Serializable
data class RolesPermissionsJson(
    val key: String,
    val roleKey: String,
    val permissionId: Int,
    val moduleId: Int,
    val createdBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val createdAt: Instant,
    val lastUpdatedBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val lastUpdatedAt: Instant,
    val isRemoved: Boolean,
    val storeNumber: String? = null,
    val tenantId: String? = null,
)
