/*
 * Events from a task-items list: toggling search mode, editing the search text and closing the
 * list.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

sealed class TaskItemsListEvent {
  data class SearchStateChanged(val isSearching: Boolean) : TaskItemsListEvent()
  data class SearchTextChanged(val searchText: String) : TaskItemsListEvent()
  object TaskItemsClosed : TaskItemsListEvent()
}
