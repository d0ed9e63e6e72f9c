/*
 * Defines the reschedule-tasks flow. Its initial state comes from the input, `stepper` applies
 * events, and the shared feedbacks are adapted to Rx. On each render it builds a back stack with
 * the weekly task list at the bottom and, only while a recurrence is being edited, the recurrence
 * editor above it.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.BackStackScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceInput
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksEvent
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksInput
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksState
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleWeeklyTasksViewModel
import com.bridabex.nomeMp.flows.weeklyTasks.initialState
import com.bridabex.nomeMp.flows.weeklyTasks.rescheduleTasksFlowFeedbacks
import com.bridabex.nomeMp.flows.weeklyTasks.stepper

val RescheduleTasksFlow: Flow<RescheduleTasksInput, RescheduleTasksState, RescheduleTasksEvent, Unit, Any> = Flow(
    { input -> initialState(input) },
    ::stepper,
    rescheduleTasksFlowFeedbacks().map { it.toRx() },
    {
        state, context ->

        val weeklyTasksView = RescheduleWeeklyTasksViewModel(state, context.sink)

        // Recurrence editor is pushed on top of the list while a recurrence is being edited
        val detailsScreen = state.editingTaskRecurrence?.let {
            // The child flow gets the recurrence being edited, and its completion becomes an
            // `EditTaskRecurrenceCompleted` event for this flow's `stepper`.
            context.renderChild(
                EditTaskRecurrenceInput(it),
                EditTaskRecurrenceFlow
            ) { context.sendEvent(RescheduleTasksEvent.EditTaskRecurrenceCompleted) }
        }

        // `listOfNotNull` drops the editor when `editingTaskRecurrence` is null, so the stack then
        // holds only the list screen.
        return@Flow BackStackScreen(
            listOfNotNull(
                weeklyTasksView,
                detailsScreen
            )
        )
    }
)
