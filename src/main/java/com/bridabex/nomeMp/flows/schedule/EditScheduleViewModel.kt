/*
 * Turns an EditScheduleState into display values and carries the sink that events go through. Each
 * session becomes a row with one cell per DaysOfWeek value, starting Sunday. A cell's state and
 * click event come from the day record matching that weekday index and session id. Done is hidden
 * for read-only schedules and enabled only once some record differs from its initial value.
 */
package com.bridabex.nomeMp.flows.schedule

import com.bridabex.localization.localized
import com.bridabex.nomeMp.data.timeAlias
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.utils.datetime.DaysOfWeek
import com.bridabex.nomeMp.utils.datetime.index0Sunday
import com.bridabex.nomeMp.utils.datetime.localizedSymbol

data class EditScheduleViewModel(
    private val state: EditScheduleState,
    val sink: (EditScheduleEvent) -> Unit,
) {
    /**
     * Toggling a day and then toggling it back restores equality with the baseline, so Done
     * becomes disabled again.
     */
    val doneButtonEditable: Boolean get() = (state.tempSessionDays - state.initialTempSessionDays).isNotEmpty()
    val doneButtonHidden: Boolean get() = !state.isEditable
    val showEmptyList: Boolean get() = state.tempSessions.isEmpty()
    val tempSessionRows: List<RowScheduleViewModel>
        get() {
            val tempSessions = state.tempSessions
            return tempSessions.map { tempSession ->
                val tempSessionDays = DaysOfWeek
                    .valuesStartingSunday()
                    .map { dayOfWeek ->
                        val tempSessionDay = state.tempSessionDays.firstOrNull { tempSessionDay ->
                            tempSessionDay.dayOfWeek == dayOfWeek.index0Sunday &&
                                    tempSessionDay.tempSessionId == tempSession.id
                        }
                        val tempSessionDayViewModel = TempSessionDayViewModel(
                            day = dayOfWeek.localizedSymbol,
                            dayState = when {
                                tempSessionDay != null -> {
                                    if (tempSessionDay.isEnabled) DayState.Enabled
                                    else DayState.Disabled
                                }

                                else -> DayState.NotAvailable
                            },
                            // event sent when the day is clicked; only editable, existing days react
                            onClickDayEvent = if (state.isEditable && tempSessionDay != null) {
                                EditScheduleEvent.DayClicked(tempSessionDay)
                            } else null
                        )
                        tempSessionDayViewModel
                    }

                RowScheduleViewModel(
                    tempSessionTitle = tempSession.localizedName,
                    tempSessionTimeAlias = tempSession.timeAlias.localized,
                    days = tempSessionDays,
                )
            }
        }
}
