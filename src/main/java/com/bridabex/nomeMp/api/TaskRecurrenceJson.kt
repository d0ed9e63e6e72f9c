/*
 * Serializable recurrence rule for a task: a cron expression, a multiple-occurrences flag, a
 * nullable minimum occurrence count and a removal flag.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TaskRecurrenceJson(
    val key: String,
    val isMultipleOccurrences: Boolean,
    val taskKey: String,
    val cronExpression: String,
    val isRemoved: Boolean,
    val minimumOccurrences: Int?
)
