/*
 * Runs a feedback-loop flow for choosing the weekdays a task recurs on. initialState seeds the
 * state, and stepper turns each event into the next state or ends the flow. DoneEditingClicked
 * sets Saving, the save feedback reacts by calling TaskUseCase and emits SaveCompleted or
 * SaveItemsFailed, and a failure stays as Error until its alert is dismissed.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.utils.Result2 as Result

/**
 * Runs the update whenever editingRecurrence is Saving and turns the Result into SaveCompleted
 * or SaveItemsFailed.
 */
private fun saveTaskRecurrenceFeedback() =
    React.SuspendingReact<EditTaskRecurrenceState, EditTaskRecurrenceState, EditTaskRecurrenceEvent>(
        query = { state -> if (state.editingRecurrence == SavingRecurrence.Saving) state else null },
        effects = { state ->

            val daysToActivate = state.enabledDays
            val taskRecurrenceWithSession = state.input.taskRecurrenceWithSession

            val updateResult = TaskUseCase
                .updateTaskMetaRecurrence(taskRecurrenceWithSession, daysToActivate)

            when (updateResult) {
                is Result.Success -> EditTaskRecurrenceEvent.SaveCompleted
                is Result.Failure -> EditTaskRecurrenceEvent.SaveItemsFailed(updateResult.error)
            }
        }
    )

// List of all feedback functions
fun editTaskRecurrenceFlowFeedbacks() =
    listOf(
        saveTaskRecurrenceFeedback()
    )

/**
 * Enabled days start as the task's current days, and editingRecurrence starts null, so nothing is
 * saved until Done; unavailability is computed only here and copied afterwards.
 */
fun initialState(input: EditTaskRecurrenceInput): EditTaskRecurrenceState {
    val unavailableDays = TaskUseCase.dayOfWeekSchedulingUnavailability(input.taskRecurrenceWithSession)
    return EditTaskRecurrenceState(
        input,
        input.taskRecurrenceWithSession.days.toSet(),
        unavailableDays,
        null
    )
}

fun stepper(
    state: EditTaskRecurrenceState,
    event: EditTaskRecurrenceEvent
): Step<EditTaskRecurrenceState, EditTaskRecurrenceOutput> =
    when (event) {
        is EditTaskRecurrenceEvent.DayOfWeekCheckChanged -> {
            val dayOfWeek = event.dayOfWeek
            // Every unavailable day must have an entry in unavailableDaysWithReason, since first
            // throws otherwise; only the fifth field changes, to a new TimestampedEvent.
            if (state.isDayOfWeekUnavailable(dayOfWeek)) {
                // Show why the tapped day can't be scheduled instead of toggling it
                val reason = state.unavailableDaysWithReason.first { it.dayOfWeek == dayOfWeek }.reason.value
                state.copy(
                    state.input,
                    state.enabledDays,
                    state.unavailableDaysWithReason,
                    state.editingRecurrence,
                    TimestampedEvent(reason)
                ).advance()
            } else when {
                // With one initial day, tapping another day swaps it in and tapping the enabled
                // day does nothing, e.g. {MON} then WED gives {WED}.
                state.initialDays.size == 1 ->
                    if (!state.enabledDays.contains(dayOfWeek)) {
                        state.copy(enabledDays = setOf(dayOfWeek)).advance()
                    } else {
                        state.advance()
                    }
                // A day can be added only while one short of initialDays.size and removed only at
                // full size, so days move by removing then adding: {MON, WED, FRI}, then WED, then
                // TUE gives {MON, FRI, TUE}, while tapping TUE first does nothing.
                !state.enabledDays.contains(dayOfWeek) &&
                        state.enabledDays.size == state.initialDays.size - 1 ->
                    state.copy(enabledDays = state.enabledDays.toMutableSet().apply { add(dayOfWeek) }).advance()
                state.enabledDays.contains(dayOfWeek) &&
                        state.enabledDays.size == state.initialDays.size ->
                    state.copy(enabledDays = state.enabledDays.toMutableSet().apply { remove(dayOfWeek) }).advance()
                else -> state.advance()
            }
        }
        is EditTaskRecurrenceEvent.CancelEditingClicked -> endFlowWith(EditTaskRecurrenceOutput.EditAborted)
        EditTaskRecurrenceEvent.DoneEditingClicked ->
            state.copy(editingRecurrence = SavingRecurrence.Saving).advance()
        EditTaskRecurrenceEvent.SaveCompleted -> endFlowWith(EditTaskRecurrenceOutput.EditCompleted)
        is EditTaskRecurrenceEvent.SaveItemsFailed ->
            state.copy(editingRecurrence = SavingRecurrence.Error(event.message)).advance()
        // Returning to null lets Done start a new save.
        EditTaskRecurrenceEvent.SaveItemsFailureAlertDismissed ->
            state.copy(editingRecurrence = null).advance()
    }
