/*
 * Defines the events fed into the regular-task flow: data loading, opening and closing task
 * details, search changes, edit and save actions, select-all and per-task check toggles.
 */
package com.bridabex.nomeMp.flows.regularTasks

import com.bridabex.delightUtils.Id

sealed class RegularTaskEvent {
    data class LoadedData(val regularTasks: List<RegularTaskWithDetails>) : RegularTaskEvent()
    data class TaskDetailsClicked(val regularTask: RegularTaskWithDetails) : RegularTaskEvent()
    object TaskDetailsCancelled : RegularTaskEvent()
    data class SearchChanged(val isSearching: Boolean) : RegularTaskEvent()
    data class SearchRegularTask(val searchText: String) : RegularTaskEvent()
    object EditClicked : RegularTaskEvent()
    object SaveClicked : RegularTaskEvent()
    object SelectAllClicked : RegularTaskEvent()
    data class TaskCheckChanged(val taskId: Id, val isChecked: Boolean) : RegularTaskEvent()

    /**
     * Signals that a save has finished.
     */
    object SaveCompleted : RegularTaskEvent()
}
