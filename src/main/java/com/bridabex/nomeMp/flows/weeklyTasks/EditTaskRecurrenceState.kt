/*
 * Holds the editing state for one task's weekly recurrence: the days picked so far, the days that
 * cannot be scheduled along with their reasons, and a pending toast event.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.nomeMp.data.DayOfWeekSchedulingUnavailability

import java.time.DayOfWeek

data class EditTaskRecurrenceState(
    val input: EditTaskRecurrenceInput,
    val enabledDays: Set<DayOfWeek> = input.taskRecurrenceWithSession.days.toSet(),
    val unavailableDaysWithReason: List<DayOfWeekSchedulingUnavailability> = emptyList(),
    val editingRecurrence: SavingRecurrence? = null,
    val showingUnavailableDayToast: TimestampedEvent? = null,
) {
    /**
     * Derived from the input rather than from enabledDays, so the original day count stays fixed
     * while the selection changes.
     */
    val initialDays: Set<DayOfWeek> = input.taskRecurrenceWithSession.days.toSet()

    fun isDayOfWeekUnavailable(dayOfWeek: DayOfWeek) =
        unavailableDaysWithReason.find {
            it.dayOfWeek == dayOfWeek
        } != null

}
