/*
 * Wraps a list state with an event sink and exposes what the screen shows.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.nomeMp.data.TaskConfiguration

data class TaskItemsListViewModel(
    private val state: TaskItemsListState,
    val sink: (TaskItemsListEvent) -> Unit
) {

    /**
     * Read once at construction, while items and isSearching read the state on each access.
     */
    val searchText: String = state.searchText

    /**
     * Sorts by lowercased name, then keeps names containing the search text, ignoring case; empty
     * text keeps all, so "mop" matches "Floor Mop".
     */
    val items: List<TaskConfiguration.Item>
        get() = state.items
            .sortedBy { it.name.lowercase() }
            .filter {
                (state.searchText.isEmpty() || it.name.contains(state.searchText, ignoreCase = true))
            }

    val isSearching: Boolean
        get() = state.isSearching
}
