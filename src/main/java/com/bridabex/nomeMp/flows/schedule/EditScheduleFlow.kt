/*
 * Runs the schedule-editing flow. initialState loads the store's sessions and day records. stepper
 * folds each event into a new state or ends the flow. DoneClicked on an editable schedule sets
 * savingTempSessions, and the save feedback's query watches that flag. The feedback then sends
 * only the changed day records and answers with TempSessionSaved, which ends the flow, or
 * EnableDisableTempSessionsFailed, which clears the flag and shows the failure alert.
 */
package com.bridabex.nomeMp.flows.schedule

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.nomeMp.useCase.TempingSessionsUseCase
import com.bridabex.utils.Result2

fun initialState(storeNumber: String, isEditable: Boolean): EditScheduleState {
    // Keeps only sessions that appear in both use-case results, compared by equality, and orders
    // them by start time for display.
    val activeTempSessions =
        TempingSessionsUseCase.getAllActiveTempSessions(storeNumber)
            .intersect(TempingSessionsUseCase.loadTempSessionsWithTasks(storeNumber))
            .toList()
            .sortedBy { it.startTime }

    val activeTempSessionDays =
        TempingSessionsUseCase.getTempSessionsDays(storeNumber)

    return EditScheduleState(
        storeNumber = storeNumber,
        isEditable = isEditable,
        tempSessions = activeTempSessions,
        tempSessionDays = activeTempSessionDays,
    )
}

fun stepper(state: EditScheduleState, event: EditScheduleEvent): Step<EditScheduleState, Unit> =
    when (event) {
        is EditScheduleEvent.FlowAborted -> endFlow()

        is EditScheduleEvent.DayClicked -> {
            val tempSessionDays = state.tempSessionDays.map {
                // Matching on both weekday and session id flips a single record, so the same
                // weekday under another session stays unchanged.
                if (event.tempSessionDay.dayOfWeek == it.dayOfWeek && event.tempSessionDay.tempSessionId == it.tempSessionId) {
                    it.copy(isEnabled = !it.isEnabled)
                } else it
            }
            advance(state.copy(tempSessionDays = tempSessionDays))
        }

        is EditScheduleEvent.DoneClicked ->
            if (!state.isEditable) {
                endFlow()
            } else {
                // Only raises the flag, and the save feedback reacts to it. The flow stays open
                // until TempSessionSaved or a failure event arrives.
                advance(state.copy(savingTempSessions = true))
            }

        is EditScheduleEvent.TempSessionSaved -> endFlow()

        is EditScheduleEvent.EnableDisableTempSessionsFailed -> {
            advance(
                state.copy(
                    savingTempSessions = false,
                    showingEnabledDisabledTempSessionsFailureAlert = true
                )
            )
        }

        is EditScheduleEvent.EnableDisableTempSessionsFailureDismissed -> {
            advance(
                state.copy(
                    savingTempSessions = false,
                    showingEnabledDisabledTempSessionsFailureAlert = false
                )
            )
        }
    }

fun editScheduleFeedbacks() = listOf(
    saveTempSessionsFeedback(),
)

private fun saveTempSessionsFeedback():
        React.SuspendingReact<EditScheduleState, EditScheduleState, EditScheduleEvent> =
    React.SuspendingReact(
        query = {
            if (it.savingTempSessions) it else null
        },
        effects = {
            val tempSessionDaysToUpdate = it.tempSessionDays - it.initialTempSessionDays
            val tempSessionDaysCall =
                TempingSessionsUseCase.enableDisableTempSessions(tempSessionDaysToUpdate, it.storeNumber)
            if (tempSessionDaysCall is Result2.Success) EditScheduleEvent.TempSessionSaved
            else EditScheduleEvent.EnableDisableTempSessionsFailed
        }
    )
