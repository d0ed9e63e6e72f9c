/*
 * Models one module record exchanged as JSON through kotlinx.serialization.
 */
package com.bridabex.nomeMp.api

import com.bridabex.nomeMp.utils.OpsDateStringSerializer

import kotlinx.datetime.Instant

import kotlinx.serialization.Serializable

/**
 * Both timestamps are required and use OpsDateStringSerializer; missing user fields decode as
 * null.
 */
@Serializable
data class ModuleJson(
    val moduleId: Int,
    val name: String,
    val description: String,
    val createdBy: String? = null,
    @Serializable(OpsDateStringSerializer::class)
    val createdAt: Instant,
    val lastUpdatedBy: String? = null,
    @Serializable(OpsDateStringSerializer::class)
    val lastUpdatedAt: Instant,
    val isRemoved: Boolean,
)
