/*
 * Events the recurrence stepper consumes: taps on days and buttons, plus save results reported
 * back by the save feedback.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import java.time.DayOfWeek

sealed class EditTaskRecurrenceEvent {
    data class DayOfWeekCheckChanged(val dayOfWeek: DayOfWeek) : EditTaskRecurrenceEvent()
    object CancelEditingClicked : EditTaskRecurrenceEvent()
    object DoneEditingClicked : EditTaskRecurrenceEvent()
    object SaveCompleted : EditTaskRecurrenceEvent()
    /**
     * Its message becomes SavingRecurrence.Error.
     */
    data class SaveItemsFailed(val message: String) : EditTaskRecurrenceEvent()
    object SaveItemsFailureAlertDismissed : EditTaskRecurrenceEvent()
}
