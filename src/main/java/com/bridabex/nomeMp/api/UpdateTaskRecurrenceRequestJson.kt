/*
 * Serializable item pairing recurrence, task and checklist keys with a cron expression.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTaskRecurrenceRequestJson(
    val recurrenceKey: String,
    val taskKey: String,
    val checklistKey: String,
    val cronExpression: String
)
