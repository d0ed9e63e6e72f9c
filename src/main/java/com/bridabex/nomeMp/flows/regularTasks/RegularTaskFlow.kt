/*
 * Builds the state machine behind the regular-task screen. It also defines the two side effects
 * that load tasks and save enabled/disabled edits. `initialState` starts with `isLoading` set, so
 * the load feedback runs first and answers with `LoadedData`. `stepper` records edits in
 * `editedTasks` until `SaveClicked` sets `isSaving`, which starts the save feedback. Its
 * `SaveCompleted` sets `isLoading` again, so the list is reloaded and the edits are cleared.
 */
package com.bridabex.nomeMp.flows.regularTasks

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.bridabex.delightUtils.Id
import com.bridabex.feedbackTreeUtils.React.SuspendingReact
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.utils.Dependencies

/**
 * Runs only while `isLoading` is true. It loads this store's regular tasks, sorts them by name and
 * attaches each task's checklist and optional section.
 */
private fun loadDataFeedback() = SuspendingReact<RegularTasksState, RegularTasksState, RegularTaskEvent>(
    query = { if (it.isLoading) it else null },
    effects = { state ->
        RegularTaskEvent.LoadedData(
            TaskUseCase.loadTasksWithType(state.storeNumber, TaskType.Regular)
                .sortedBy { it.name }
                .map { taskMeta ->
                    val checklist = database.checklistQueries.selectById(taskMeta.checkListId)
                        .executeAsOne()
                    // `executeAsOne` throws unless the checklist id matches exactly one row.
                    RegularTaskWithDetails(
                        taskMeta = taskMeta,
                        checklist = checklist,
                        section =
                            if (checklist.groupingMethod == ChecklistGroupingMethod.Custom)
                                database.sectionTaskMetaQueries.selectFromTaskMeta(taskMeta.id)
                                    .executeAsOneOrNull()
                                    ?.let {
                                        // Only custom-grouped checklists get a section. It stays
                                        // null if the task has no section link or the linked
                                        // section is missing.
                                        database.sectionQueries
                                            .selectSection(it.checklistSectionId)
                                            .executeAsOneOrNull()
                                    }
                            else null
                    )
                }
        )
    }
)

/**
 * Runs only while `isSaving` is true and receives the pending map of task id to enabled flag.
 */
private fun saveChangesFeedback() = SuspendingReact<RegularTasksState, Map<Id, Boolean>, RegularTaskEvent>(
    query = { state -> state.takeIf { it.isSaving }?.editedTasks },
    effects = { editedTasks ->
        // Store settings only need saving outside of login mode
        if (editedTasks.isNotEmpty() && !Dependencies.isNomeLoginMode.value) {
            Dependencies.saveStoreSettingsNeeded("Regular tasks changed")
        }
        editedTasks.forEach { (taskId, isEnabled) ->
            database.taskMetaQueries.select(taskId).executeAsOneOrNull()?.let {
                // Ids with no matching task meta are skipped silently.
                TaskUseCase.enableDisableTaskMeta(it, isEnabled)
            }
        }
        RegularTaskEvent.SaveCompleted
    }
)

/**
 * `isLoading` starts true, so the first step is always a data load.
 */
fun initialState(regularTasksInput: RegularTasksInput) = RegularTasksState(
    storeNumber = regularTasksInput.storeNumber,
    isEditable = regularTasksInput.isEditable,
    isLoading = true,
    regularTasks = listOf(),
    taskDescriptionByWorkflowKey = regularTasksInput.taskDescriptionByWorkflowKey,
    showingDetailsForTask = null,
    isSearching = false,
    searchText = "",
    isEditing = false
)

/**
 * The order of this list does not matter. The query flags select which feedback runs.
 */
fun regularTasksFlowFeedbacks(): List<SuspendingReact<RegularTasksState, out Any, RegularTaskEvent>> {
    return listOf(
        loadDataFeedback(),
        saveChangesFeedback()
    )
}

/**
 * `LoadedData` empties `editedTasks`. This drops the edits once the post-save reload finishes.
 */
fun stepper(state: RegularTasksState, event: RegularTaskEvent): Step<RegularTasksState, Unit> = when (event) {
    is RegularTaskEvent.LoadedData -> state.copy(
        isLoading = false,
        regularTasks = event.regularTasks,
        editedTasks = emptyMap()
    ).advance()
    is RegularTaskEvent.TaskDetailsClicked -> state.copy(
        showingDetailsForTask = event.regularTask
    ).advance()
    // Closing search also clears `searchText`, so reopening it starts empty.
    RegularTaskEvent.TaskDetailsCancelled -> state.copy(
        showingDetailsForTask = null
    ).advance()
    is RegularTaskEvent.SearchChanged -> state.copy(
        isSearching = event.isSearching,
        searchText = if (event.isSearching) state.searchText else ""
    ).advance()
    is RegularTaskEvent.SearchRegularTask -> state.copy(
        searchText = event.searchText
    ).advance()
    RegularTaskEvent.EditClicked -> state.copy(
        isEditing = true,
        isSaving = false
    ).advance()
    // Sets every loaded task to true and keeps other entries. For example, {a:false} with tasks a
    // and b becomes {a:true, b:true}.
    RegularTaskEvent.SelectAllClicked -> state.copy(
        editedTasks = state.editedTasks.toMutableMap().apply {
            state.regularTasks.forEach { put(it.id, true) }
        }
    ).advance()
    is RegularTaskEvent.TaskCheckChanged -> state.copy(
        editedTasks = state.editedTasks.toMutableMap().apply {
            // A repeated toggle for the same id overwrites the earlier value.
            put(event.taskId, event.isChecked)
        }
    ).advance()
    // Setting `isSaving` hands `editedTasks` to the save feedback.
    RegularTaskEvent.SaveClicked -> state.copy(
        isEditing = false,
        isSaving = true
    ).advance()
    // Setting `isLoading` here triggers a fresh load, so the list shows the saved flags.
    RegularTaskEvent.SaveCompleted -> state.copy(
        isLoading = true,
        isSaving = false
    ).advance()
}
