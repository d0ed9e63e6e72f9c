package com.bridabex.users.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User model for JSON serialization and API communication
 */
@Serializable
data class UserJson(
    @SerialName("id") val key: String,
    val firstName: String,
    val lastName: String,
    val employeeId: String?,
    val pin: String? = null,
    val roleType: Int,
    val lastUpdatedAt: Instant? = null,
    val isCreatedByApp: Boolean = false,
    val isRemoved: Boolean
)
