/*
 * Builds the task-items list as a Flow: the input gives the first state, stepper moves the state
 * on each event, no feedbacks are added, and each state is wrapped in a TaskItemsListViewModel
 * whose sink carries UI events back in.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow

import com.feedbacktree.flow.core.Flow
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListInput
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListState
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListViewModel
import com.bridabex.nomeMp.flows.enableDisableTasks.initialState
import com.bridabex.nomeMp.flows.enableDisableTasks.stepper

val TaskItemsListFlow = Flow<TaskItemsListInput, TaskItemsListState, TaskItemsListEvent, Unit, Any>(
    { input -> initialState(input) },
    ::stepper,
    emptyList(),
    { state, context -> TaskItemsListViewModel(state, context.sink) },
)
