/*
 * One session's row: title, localized time alias and its day cells.
 */
package com.bridabex.nomeMp.flows.schedule

data class RowScheduleViewModel(
    val tempSessionTitle: String,
    val tempSessionTimeAlias: String,
    val days: List<TempSessionDayViewModel>,
)
