/*
 * Holds one day's label, its DayState and the optional event sent when it is tapped.
 */
package com.bridabex.nomeMp.flows.schedule

data class TempSessionDayViewModel(
    val day: String,
    val dayState: DayState,
    val onClickDayEvent: EditScheduleEvent?
)
