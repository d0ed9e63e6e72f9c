package com.bridabex.nomeMp.data

/**
 * Encapsulates everything regarding a task meta schedule:
 * the [taskMeta] config, its [checklist] and its [recurrences].
 */
data class TaskMetaSchedule(
    val taskMeta: TaskMeta,
    val checklist: Checklist,
    val recurrences: List<TaskRecurrenceWithSession>
)
