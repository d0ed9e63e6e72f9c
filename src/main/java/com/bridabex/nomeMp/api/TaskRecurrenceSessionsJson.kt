/*
 * Serializable record linking a task recurrence key to a session key, with a removal flag.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TaskRecurrenceSessionsJson(
    val key: String,
    val taskRecurrenceKey: String,
    val sessionKey: String,
    val isRemoved: Boolean
)
