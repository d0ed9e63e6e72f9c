package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.nomeMp.data.TaskRecurrenceWithSession

/**
 * Wraps the recurrence being edited.
 */
data class EditTaskRecurrenceInput(
    val taskRecurrenceWithSession: TaskRecurrenceWithSession
)
