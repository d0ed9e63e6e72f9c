/*
 * Serializable permission record whose two timestamps go through OpsDateStringSerializer;
 * createdBy and lastUpdatedBy default to null, so JSON lacking them still decodes.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class PermissionJson(
    val permissionId: Int,
    val name: String,
    val createdBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val createdAt: Instant,
    val lastUpdatedBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val lastUpdatedAt: Instant,
    val isRemoved: Boolean,
)
