package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant as c_2
import kotlinx.serialization.Serializable

/**
 * createdBy and lastUpdatedBy may be missing from the input, but both timestamps are required and
 * decoded by OpsDateStringSerializer.
 */
@Serializable
data class PermissionJson(
    val permissionId: Int,
    val name: String,
    val createdBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val createdAt: c_2,
    val lastUpdatedBy: String? = null,
    @Serializable(with = OpsDateStringSerializer::class)
    val lastUpdatedAt: c_2,
    val isRemoved: Boolean,
)
