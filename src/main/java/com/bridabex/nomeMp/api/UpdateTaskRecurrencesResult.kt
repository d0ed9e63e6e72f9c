/*
 * Serializable result of a task-recurrence update that splits entries into failures carrying an
 * error code and successes, each holding recurrence, task and checklist keys plus a cron
 * expression.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTaskRecurrencesResult (
    val failedTaskRecurrences: List<FailedSingleResult>,
    private val succeededTaskRecurrences: List<SucceededSingleResult>
    ) {
    @Serializable
    data class FailedSingleResult (
        private val recurrenceKey: String,
        private val taskKey: String,
        private val checklistKey: String,
        private val cronExpression: String,
        val errorCode: Int)

    @Serializable
    data class SucceededSingleResult (
        private val recurrenceKey: String,
        private val taskKey: String,
        private val checklistKey: String,
        private val cronExpression: String
    )

    /**
     * Integer error codes, given names here.
     */
    companion object {
        const val DUPLICATE_RECURRENCES = 6220
        const val TIME_FRAMES_DOES_NOT_EXIST_ON_SELECTED_DAYS = 6215
        const val NUMBER_SELECTED_DAYS_NOT_EQUAL_RECURRENCE_ORIGINALLY_SELECTED_DAYS = 6221
        const val CHECKLIST_NOT_WEEKLY = 6510
    }
}
