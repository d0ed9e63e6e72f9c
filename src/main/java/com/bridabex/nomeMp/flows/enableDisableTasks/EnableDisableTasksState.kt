package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.delightUtils.Id
import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TaskConfiguration
import com.bridabex.nomeMp.useCase.TaskUseCase

/**
 * The store's tasks grouped by checklist, with the pending enable/disable edits: an entry in
 * editedTasks overrides the task's loaded isEnabled until the changes are saved.
 */
data class EnableDisableTasksState(
    val storeNumber: String,
    val isLoading: Boolean,
    val checklistNodes: List<ChecklistNode>,
    val searchText: String,
    val isSearching: Boolean = false,
    val allChecklistsExpanded: Boolean = false,
    val isEditing: Boolean = false,
    val editedTasks: Map<Id, Boolean> = emptyMap(),
    val savingChangedTasksState: SavingTasks? = null,
    val updatingTasksError: TaskUseCase.EnableDisableTasksError? = null,
    val newToast: TimestampedEvent? = null,
    val showOptionalTasks: Boolean = false,
    val taskBeingViewed: TaskConfiguration? = null,
) {
    data class ChecklistNode(
        val checklist: Checklist,
        val expanded: Boolean,
        val tasks: List<TaskConfiguration>,
    )

    sealed class SavingTasks {
        object Saving : SavingTasks()
        data class Error(val message: String) : SavingTasks()
    }

    /** Every loaded task, in checklist order. */
    val tasks: List<TaskConfiguration>
        get() = checklistNodes.flatMap { it.tasks }
}
