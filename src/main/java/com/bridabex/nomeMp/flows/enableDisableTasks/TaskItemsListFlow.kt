/*
 * Builds the task item list's first state from its input, then moves it on for each event. Closing
 * ends the flow. Search events return a copy of the state with the new search flag or search text.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow

fun initialState(taskItemsState: TaskItemsListInput) =
    TaskItemsListState(
        storeNumber = taskItemsState.storeNumber,
        isLoading = true,
        items = taskItemsState.taskConfiguration.assignedItems,
        isSearching = false,
        searchText = "",
    )

fun stepper(
    state: TaskItemsListState,
    event: TaskItemsListEvent
): Step<TaskItemsListState, Unit> = when (event) {
    is TaskItemsListEvent.TaskItemsClosed -> endFlow()
    is TaskItemsListEvent.SearchStateChanged -> advance(state.copy(isSearching = event.isSearching, searchText = if (!event.isSearching) "" else state.searchText))
    is TaskItemsListEvent.SearchTextChanged -> advance(state.copy(searchText = event.searchText))
}
