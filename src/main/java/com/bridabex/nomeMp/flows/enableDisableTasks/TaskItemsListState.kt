/*
 * Holds the task list's data. items is internal, so the screen reads the sorted, filtered list
 * through the view model.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.nomeMp.data.TaskConfiguration

data class TaskItemsListState(
    val storeNumber: String,
    val isLoading: Boolean,
    internal val items: List<TaskConfiguration.Item>,
    val isSearching: Boolean,
    val searchText: String,
)
