/*
 * Holds schedule type, cron expression and interval keys as private serializable fields.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleConfig(
    private val scheduleType: Int,
    private val cronExpression: String,
    private val timeIntervalKeys: List<String>
)
