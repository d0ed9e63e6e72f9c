/*
 * Runs the reschedule-tasks screen as a state machine. initialState starts with isLoadingData set.
 * loadDataFeedback reacts to that flag by loading the weekly task schedules for the store. stepper
 * folds each RescheduleTasksEvent into a new RescheduleTasksState or ends the flow.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.utils.toggle

private val loadDataFeedback: React.SuspendingReact<RescheduleTasksState, RescheduleTasksState, RescheduleTasksEvent>
    get() = React.SuspendingReact(
        react@{ state ->
            if (!state.isLoadingData) return@react null
            return@react state
        },
        { state ->
            RescheduleTasksEvent.LoadedData(
                TaskUseCase.loadWeeklyTaskMetasSchedules(
                    state.storeNumber
                )
            )
        }
    )

fun rescheduleTasksFlowFeedbacks(): List<React.SuspendingReact<RescheduleTasksState, RescheduleTasksState, RescheduleTasksEvent>> =
    listOf(loadDataFeedback)

fun initialState(rescheduleTasksInput: RescheduleTasksInput) = RescheduleTasksState(
    storeNumber = rescheduleTasksInput.storeNumber,
    isLoadingData = true
)

fun stepper(state: RescheduleTasksState, event: RescheduleTasksEvent): Step<RescheduleTasksState, Unit> =
    when (event) {
        is RescheduleTasksEvent.LoadedData -> {
            // distinct keeps each checklist once even when several schedules share it, e.g. three
            // schedules on two checklists give two entries.
            val checklists = event.taskMetasSchedule.map { it.checklist }.distinct()
            advance(
                state.copy(
                    isLoadingData = false,
                    taskMetaSchedules = event.taskMetasSchedule,
                    checklists = checklists
                )
            )
        }

        is RescheduleTasksEvent.ToggledChecklist -> advance(
            state.copy(
                expandedChecklistsId = state.expandedChecklistsId.toggle(event.checklistId)
            )
        )

        is RescheduleTasksEvent.ToggledTask -> advance(
            state.copy(
                expandedTasksId = state.expandedTasksId.toggle(event.taskId)
            )
        )

        is RescheduleTasksEvent.TaskRecurrenceDaysClicked -> advance(
            state.copy(
                editingTaskRecurrence = event.taskRecurrence
            )
        )

        // Setting isLoadingData again makes loadDataFeedback fetch fresh schedules. Clearing
        // editingTaskRecurrence closes the editor.
        RescheduleTasksEvent.EditTaskRecurrenceCompleted -> advance(
            state.copy(isLoadingData = true, editingTaskRecurrence = null)
        )

        // Canceling the edit ends the whole flow instead of returning to the list.
        RescheduleTasksEvent.EditTaskRecurrenceCanceled -> endFlow()
    }
