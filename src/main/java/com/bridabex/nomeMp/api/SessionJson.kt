/*
 * Serializable session record with times kept as strings; only key, name and removed flag can be
 * reassigned.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class SessionJson(
    var key: String,
    var name: String,
    val isEnabled: Boolean,
    val startTime: String,
    val endTime: String,
    var isRemoved: Boolean
)
