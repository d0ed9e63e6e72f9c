/*
 * Models one user-to-role assignment for kotlinx.serialization, with store, tenant, removal flag
 * and audit fields; both timestamps pass through OpsDateStringSerializer to and from strings.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Only lastUpdatedAt and lastUpdatedBy have defaults, so JSON without them decodes to null; every
 * other field must be present.
 */
@Serializable
data class UserRoleJson(
    val key: String,
    val roleKey: String,
    val userKey: String,
    @Serializable(OpsDateStringSerializer::class)
    val createdAt: Instant,
    val createdBy: String,
    @Serializable(OpsDateStringSerializer::class)
    val lastUpdatedAt: Instant? = null,
    val lastUpdatedBy: String? = null,
    val isRemoved: Boolean,
    val storeNumber: String,
    val tenantId: String
)
