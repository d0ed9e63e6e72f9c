/*
 * Holds the immutable state of the reschedule screen for one store. Loading starts true, the two
 * expanded sets hold the ids of opened checklists and tasks, and a null editingTaskRecurrence
 * means no recurrence is being edited.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TaskMetaSchedule
import com.bridabex.nomeMp.data.TaskRecurrenceWithSession

data class RescheduleTasksState(
    val storeNumber: String,
    val isLoadingData: Boolean = true,
    val expandedChecklistsId: Set<Id> = emptySet(),
    val expandedTasksId: Set<Id> = emptySet(),
    val taskMetaSchedules: List<TaskMetaSchedule> = emptyList(),
    val checklists: List<Checklist> = emptyList(),
    val editingTaskRecurrence: TaskRecurrenceWithSession? = null,
)
