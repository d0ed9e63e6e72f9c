/*
 * Turns an EditTaskRecurrenceState into display values for a day picker. It builds one row per
 * weekday starting on Sunday, plus a header text, the pending toast and whether Done is enabled.
 * Each row carries the event that sink receives when it is toggled.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.localization.localized
import com.bridabex.nomeMp.utils.datetime.localizedName
import com.bridabex.nomeMp.utils.datetime.DaysOfWeek

data class EditTaskRecurrenceViewModel(
    val state: EditTaskRecurrenceState,
    val sink: (EditTaskRecurrenceEvent) -> Unit,
) {

    data class DayOfWeekItem(
        val title: String,
        val isSelected: Boolean,
        val isColorGrey: Boolean,
        val checkChangedEvent: EditTaskRecurrenceEvent,
    )

    val rows: List<DayOfWeekItem>
        get() = DaysOfWeek.valuesStartingSunday().map { dayOfWeek ->
            val isSelected = dayOfWeek in state.enabledDays
            // Unavailable days, and all days once the selection is full, follow the selection state
            val isColorGray =
                if (state.isDayOfWeekUnavailable(dayOfWeek) ||
                    (state.initialDays.size != 1 && state.enabledDays.size == state.initialDays.size)
                ) isSelected else true

            DayOfWeekItem(
                title = dayOfWeek.localizedName,
                isSelected = isSelected,
                isColorGrey = isColorGray,
                checkChangedEvent = EditTaskRecurrenceEvent.DayOfWeekCheckChanged(dayOfWeek)
            )
        }

    val screenHeader: String
        get() {
            // The header depends on the input's original day count, not on the current selection.
            return if (state.input.taskRecurrenceWithSession.days.size > 1) {
                "Unselect a day to be able to select another".localized
            } else {
                "Reschedule task on another day".localized
            }
        }

    val unavailabilityMessage: TimestampedEvent?
        get() = state.showingUnavailableDayToast

    /**
     * Done is enabled only when the picked count equals the original count. Days can be swapped,
     * but not added or removed.
     */
    val isDoneEnabled: Boolean
        get() = state.initialDays.size == state.enabledDays.size
}
