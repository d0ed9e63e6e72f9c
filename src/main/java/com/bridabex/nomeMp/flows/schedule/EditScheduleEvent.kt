/*
 * Inputs the schedule stepper reacts to: user clicks and abort, plus the save outcomes that the
 * save feedback emits after calling the use case.
 */
package com.bridabex.nomeMp.flows.schedule

import com.bridabex.nomeMp.data.TempSessionDays

sealed class EditScheduleEvent {

    object TempSessionSaved: EditScheduleEvent()

    object EnableDisableTempSessionsFailed: EditScheduleEvent()

    object EnableDisableTempSessionsFailureDismissed: EditScheduleEvent()

    object DoneClicked: EditScheduleEvent()

    data class DayClicked(val tempSessionDay: TempSessionDays): EditScheduleEvent()

    object FlowAborted: EditScheduleEvent()
}
