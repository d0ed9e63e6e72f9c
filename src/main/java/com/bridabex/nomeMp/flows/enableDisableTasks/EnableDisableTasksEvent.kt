/*
 * Defines every input the enable/disable tasks flow can receive as one sealed hierarchy, so a when
 * over it can be checked for exhaustiveness. Events that carry data are data classes, and the rest
 * are singleton objects compared by identity.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskConfiguration

sealed class EnableDisableTasksEvent {
    data class LoadedData(val tasks: List<TaskConfiguration>) : EnableDisableTasksEvent()
    data class SearchStateChanged(val isSearching: Boolean) : EnableDisableTasksEvent()
    data class SearchTextChanged(val searchText: String) : EnableDisableTasksEvent()
    data class ShowOptionalTasksFilterChanged(val showOptional: Boolean) : EnableDisableTasksEvent()
    data class ChecklistToggled(val checklistId: Id) : EnableDisableTasksEvent()
    object ExpandCollapseAllToggled : EnableDisableTasksEvent()
    data class ItemsAssignedClicked(val taskConfiguration: TaskConfiguration) : EnableDisableTasksEvent()
    object ItemsAssignedListClosed : EnableDisableTasksEvent()
    object EditClicked : EnableDisableTasksEvent()
    object EditCanceled : EnableDisableTasksEvent()
    object DoneEditingClicked: EnableDisableTasksEvent()
    object SelectAllClicked : EnableDisableTasksEvent()
    /**
     * Identifies the task only by its Id, whereas ItemsAssignedClicked carries the whole
     * TaskConfiguration.
     */
    data class TaskTapped(val taskId: Id) : EnableDisableTasksEvent()
    object SaveCompleted : EnableDisableTasksEvent()
    /**
     * This event and SaveTasksFailedPartially carry only a message string, so no per-task detail
     * travels with them.
     */
    data class SaveTasksFailed(val message: String) : EnableDisableTasksEvent()
    data class SaveTasksFailedPartially(val message: String) : EnableDisableTasksEvent()
    object SaveTasksFailureAlertDismissed : EnableDisableTasksEvent()
    object EnableDisableTaskCanceled : EnableDisableTasksEvent()
}
