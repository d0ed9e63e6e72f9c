/*
 * Immutable snapshot of the schedule screen. initialTempSessionDays defaults to the starting day
 * list and stays as the baseline that later edits are diffed against.
 */
package com.bridabex.nomeMp.flows.schedule

import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.TempSessionDays

data class EditScheduleState(
    val storeNumber: String,
    val isEditable: Boolean,
    val tempSessions: List<TempSession>,
    val tempSessionDays: List<TempSessionDays>,
    val initialTempSessionDays: List<TempSessionDays> = tempSessionDays,
    val savingTempSessions: Boolean = false,
    val showingEnabledDisabledTempSessionsFailureAlert: Boolean = false,
)
