/*
 * Drives a screen that loads a store's task configuration, lets the user enable or disable tasks
 * in an edit mode, and saves the edits. Two suspending reactions watch the state: one fetches
 * while isLoading is true and emits LoadedData, the other saves while savingChangedTasksState is
 * Saving and emits a completion or failure event. The stepper folds each event into a new state,
 * and setting isLoading back to true after a save makes the first reaction reload.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.bridabex.feedbackTreeUtils.React.SuspendingReact
import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.localization.localized
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.utils.Result2

// Loads the task configuration for the store while the state is loading.
private fun loadTasksFeedback() = SuspendingReact<EnableDisableTasksState, String, EnableDisableTasksEvent>(
    query = { state: EnableDisableTasksState ->
        state.storeNumber.takeIf { state.isLoading }
    },
    effects = { storeNumber ->
        EnableDisableTasksEvent.LoadedData(TaskUseCase.loadTasksConfiguration(storeNumber = storeNumber))
    },
)

// Saves the edited tasks once a save has been requested.
private fun saveChangesFeedback() = SuspendingReact<EnableDisableTasksState, EnableDisableTasksState, EnableDisableTasksEvent>(
    query = { state: EnableDisableTasksState ->
        state.takeIf { state.savingChangedTasksState == EnableDisableTasksState.SavingTasks.Saving }?.let {
            // The query value carries only the store number and edited tasks, so changes to search
            // text or expansion during a save do not alter it.
            EnableDisableTasksState(
                storeNumber = it.storeNumber,
                isLoading = false,
                checklistNodes = emptyList(),
                searchText = "",
                editedTasks = it.editedTasks,
            )
        }
    },
    effects = { state ->
        when (val result = TaskUseCase.enableDisableTasks(state.editedTasks, state.storeNumber)) {
            is Result2.Success -> EnableDisableTasksEvent.SaveCompleted
            is Result2.Failure -> when (result.error) {
                // The partial failure gets its own event so that dismissing its alert can drop
                // edits and reload.
                TaskUseCase.EnableDisableTasksError.SomeTasksNotEditable -> EnableDisableTasksEvent.SaveTasksFailedPartially(
                    "Some tasks were not disabled because they were recently changed to required or removed by the checklist manager.".localized
                )
                TaskUseCase.EnableDisableTasksError.Others -> EnableDisableTasksEvent.SaveTasksFailed(
                    "Failed to enabled/disable tasks".localized
                )
            }
        }
    },
)

/**
 * Both reactions must be registered: without the loader, the isLoading set by initialState never
 * clears, and without the saver, DoneEditingClicked never finishes.
 */
fun enableDisableTasksFeedback(): List<SuspendingReact<EnableDisableTasksState, *, EnableDisableTasksEvent>> =
    listOf(loadTasksFeedback(), saveChangesFeedback())

/**
 * Starting with isLoading true triggers the first fetch at once.
 */
fun initialState(tasksState: EnableDisableTasksInput): EnableDisableTasksState =
    EnableDisableTasksState(
        storeNumber = tasksState.storeNumber,
        isLoading = true,
        checklistNodes = emptyList(),
        searchText = "",
    )

fun stepper(
    state: EnableDisableTasksState,
    event: EnableDisableTasksEvent,
): Step<EnableDisableTasksState, Unit> = when (event) {
    is EnableDisableTasksEvent.LoadedData -> {
        // Expansion is carried over by checklist id, so a reload after saving keeps open nodes
        // open. For example, with A expanded and B collapsed, loading tasks for A, B and C gives A
        // true, B false and C false.
        val checklistNodes = event.tasks.groupBy { it.checklist }
            .map { (checklist, tasks) ->
                val isExpanded = state.checklistNodes.find { it.checklist.id == checklist.id }?.expanded ?: false
                EnableDisableTasksState.ChecklistNode(checklist, isExpanded, tasks)
            }

        val updatedState = state.copy(isLoading = false, checklistNodes = checklistNodes)

        advance(updatedState)
    }

    is EnableDisableTasksEvent.SearchStateChanged -> {
        // Entering search keeps the current text and expands every node; leaving it clears the
        // text but does not collapse nodes.
        val searchText = if (event.isSearching) state.searchText else ""
        val expandedNodes = if (event.isSearching) {
            state.checklistNodes.map { it.copy(expanded = true) }
        } else state.checklistNodes
        val expandedChecklist = if (event.isSearching) true else state.allChecklistsExpanded
        val updatedState = state.copy(
            isSearching = event.isSearching,
            searchText = searchText,
            checklistNodes = expandedNodes,
            allChecklistsExpanded = expandedChecklist
        )
        advance(updatedState)
    }

    is EnableDisableTasksEvent.SearchTextChanged -> {
        val updatedState = state.copy(searchText = event.searchText)

        advance(updatedState)
    }

    is EnableDisableTasksEvent.TaskTapped -> {
        // Taps outside edit mode leave the state unchanged.
        if (state.isEditing == false) {
            advance(state)
        } else {
            // first throws if the id is not among the tasks.
            val task = state.tasks.first { it.id == event.taskId }
            // A pending edit wins over the stored flag, so repeated taps alternate.
            val isSelected = state.editedTasks[event.taskId] ?: task.isEnabled
            // Required tasks cannot be switched off: tapping an enabled one shows a toast, a
            // disabled one is left alone.
            if (task.isRequired) {
                if (isSelected) {
                    val updatedState = state.copy(
                        newToast = TimestampedEvent("This task is required and cannot be disabled.".localized),
                    )
                    advance(updatedState)
                } else {
                    advance(state)
                }
            } else {
                // Example: an enabled task with no edit gives isSelected true and stores false;
                // the next tap stores true. The entry stays in the map even when it matches the
                // stored value.
                val updatedTasks = state.editedTasks.toMutableMap()
                updatedTasks[event.taskId] = isSelected.not()
                val updatedState = state.copy(editedTasks = updatedTasks)
                advance(updatedState)
            }
        }
    }

    is EnableDisableTasksEvent.ChecklistToggled -> {
        val updatedNodes = state.checklistNodes.map {
            val isExpanded = if (it.checklist.id == event.checklistId) !it.expanded else it.expanded
            it.copy(expanded = isExpanded)
        }
        // The expand-all flag becomes true when every node is open and false when none is; with a
        // mix it keeps its previous value.
        val updatedExpandCollapseAll = if (updatedNodes.all { it.expanded }) true else {
            if (updatedNodes.any { it.expanded }) state.allChecklistsExpanded else false
        }
        val updatedState = state.copy(
            checklistNodes = updatedNodes,
            allChecklistsExpanded = updatedExpandCollapseAll,
        )
        advance(updatedState)
    }

    EnableDisableTasksEvent.ExpandCollapseAllToggled -> {
        // Flips the overall flag and applies the new value to every node.
        val isExpanded = !state.allChecklistsExpanded
        val updatedNodes = state.checklistNodes.map { it.copy(expanded = isExpanded) }
        val updatedState =
            state.copy(
                checklistNodes = updatedNodes,
                allChecklistsExpanded = isExpanded,
            )
        advance(updatedState)
    }

    EnableDisableTasksEvent.EditClicked -> {
        val updatedState = state.copy(isEditing = true)
        advance(updatedState)
    }

    EnableDisableTasksEvent.EditCanceled -> {
        // Cancelling discards all pending edits.
        val updatedState = state.copy(
            isEditing = false,
            editedTasks = emptyMap(),
        )
        advance(updatedState)
    }

    EnableDisableTasksEvent.DoneEditingClicked -> {
        // Only marks the save as requested; saveChangesFeedback makes the call and answers with a
        // result event.
        val newState = state.copy(
            savingChangedTasksState = EnableDisableTasksState.SavingTasks.Saving,
        )
        advance(newState)
    }

    EnableDisableTasksEvent.SaveCompleted -> {
        // Setting isLoading makes loadTasksFeedback fetch the saved configuration.
        val updatedState = state.copy(
            isEditing = false,
            isLoading = true,
            savingChangedTasksState = null,
            editedTasks = emptyMap()
        )
        advance(updatedState)
    }
    is EnableDisableTasksEvent.SaveTasksFailed -> {
        // The message feeds the alert, and the error kind decides what dismissing it does.
        val updatedState = state.copy(
            savingChangedTasksState = EnableDisableTasksState.SavingTasks.Error(event.message),
            updatingTasksError = TaskUseCase.EnableDisableTasksError.Others,
        )
        advance(updatedState)
    }
    is EnableDisableTasksEvent.SaveTasksFailedPartially -> {
        val updatedState = state.copy(
            savingChangedTasksState = EnableDisableTasksState.SavingTasks.Error(event.message),
            updatingTasksError = TaskUseCase.EnableDisableTasksError.SomeTasksNotEditable,
        )
        advance(updatedState)
    }
    EnableDisableTasksEvent.SaveTasksFailureAlertDismissed -> {
        // After a partial failure, edits are dropped and data reloaded because the stored
        // configuration changed; after other failures, edits stay so the user can try again; with
        // no error, the state is unchanged.
        when (state.updatingTasksError) {
            null -> {
                advance(state.copy())
            }
            TaskUseCase.EnableDisableTasksError.SomeTasksNotEditable -> {
                val updatedState = state.copy(
                    isEditing = false,
                    savingChangedTasksState = null,
                    updatingTasksError = null,
                    isLoading = true,
                    editedTasks = emptyMap()
                )
                advance(updatedState)
            }
            TaskUseCase.EnableDisableTasksError.Others -> {
                advance(state.copy(
                    savingChangedTasksState = null,
                    updatingTasksError = null,
                ))
            }
        }
    }
    EnableDisableTasksEvent.SelectAllClicked -> {
        // Marks every task as enabled, required ones included, on top of existing edits.
        val updatedEditedTasks = state.editedTasks.toMutableMap()
        state.tasks.forEach { task ->
            updatedEditedTasks[task.id] = true
        }
        val updatedState = state.copy(editedTasks = updatedEditedTasks)
        advance(updatedState)
    }
    is EnableDisableTasksEvent.EnableDisableTaskCanceled -> {
        // Ends the flow without saving pending edits.
        endFlow()
    }
    is EnableDisableTasksEvent.ItemsAssignedListClosed -> {
        // Clearing the viewed task closes its assigned-items list.
        val updatedState = state.copy(
            taskBeingViewed = null
        )
        advance(updatedState)
    }
    is EnableDisableTasksEvent.ShowOptionalTasksFilterChanged -> {
        // Only the filter flag changes; loaded tasks and pending edits are kept.
        val updatedState = state.copy(showOptionalTasks = event.showOptional)
        advance(updatedState)
    }
    is EnableDisableTasksEvent.ItemsAssignedClicked -> {
        // Stores the task whose assigned items are shown until ItemsAssignedListClosed clears it.
        val updatedState = state.copy(taskBeingViewed = event.taskConfiguration)
        advance(updatedState)
    }
}
