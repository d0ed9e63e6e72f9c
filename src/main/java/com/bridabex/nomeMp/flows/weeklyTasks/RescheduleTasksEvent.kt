/*
 * Inputs to the reschedule-tasks stepper: loaded schedules, expand or collapse toggles for
 * checklists and tasks, and the start and end of editing one task's recurrence days.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaSchedule
import com.bridabex.nomeMp.data.TaskRecurrenceWithSession

sealed class RescheduleTasksEvent {
    data class LoadedData(val taskMetasSchedule: List<TaskMetaSchedule>) :
        RescheduleTasksEvent()

    data class ToggledChecklist(val checklistId: Id) : RescheduleTasksEvent()
    data class ToggledTask(val taskId: Id) : RescheduleTasksEvent()
    data class TaskRecurrenceDaysClicked(val taskRecurrence: TaskRecurrenceWithSession) :
        RescheduleTasksEvent()

    /**
     * Completing an edit makes the stepper reload the data.
     */
    object EditTaskRecurrenceCompleted : RescheduleTasksEvent()
    object EditTaskRecurrenceCanceled : RescheduleTasksEvent()
}
