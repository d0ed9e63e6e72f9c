/*
 * Turns a RegularTasksState into display values for the regular tasks list: flags for the edit and
 * search controls, plus one Row per task. Each Row carries ready-made events that the UI sends
 * back through sink.
 */
package com.bridabex.nomeMp.flows.regularTasks

import com.bridabex.nomeMp.localization.localizedName

data class RegularTasksViewModel(
    private val state: RegularTasksState,
    val sink: (RegularTaskEvent) -> Unit,
) {
    val searchText = state.searchText

    val editButtonVisible =
        state.isEditable && !state.isEditing

    val isEditing
        get() = state.isEditing

    val isSearchCancelButtonVisible =
        state.searchText.isNotEmpty()

    /**
     * While searching, tasks are sorted by localized name and kept only on a case-insensitive
     * substring match, and an empty search text keeps them all. Outside search mode the state's
     * order is used unchanged.
     */
    private val sortedRegularTasks: List<RegularTaskWithDetails>
        get() = if (state.isSearching)
            state.regularTasks
                .sortedBy { it.taskMeta.localizedName }
                .filter {
                    state.searchText.isEmpty() || it.taskMeta.localizedName.contains(
                        state.searchText,
                        ignoreCase = true
                    )
                }
        else
            state.regularTasks

    val regularTasksRows
        get() = sortedRegularTasks.map {
            // A pending edit wins over the stored flag, so the checkbox shows the edited value.
            val isEnabled = state.editedTasks[it.id] ?: it.isEnabled
            Row(
                workflowKey = it.workflowId.key,
                taskName = it.taskMeta.localizedName,
                taskDetail = state.taskDescriptionByWorkflowKey[it.taskMeta.workflowId.key].orEmpty(),
                isEnabled = isEnabled,
                isEditing = state.isEditing,
                taskDetailsClicked = RegularTaskEvent.TaskDetailsClicked(regularTask = it),
                checkChangedEvent = RegularTaskEvent.TaskCheckChanged(
                    taskId = it.id,
                    isChecked = isEnabled.not()
                )
            )
        }

    data class Row(
        private val workflowKey: String,
        val taskName: String,
        val taskDetail: String,
        val isEnabled: Boolean,
        val isEditing: Boolean,
        val taskDetailsClicked: RegularTaskEvent,
        val checkChangedEvent: RegularTaskEvent,
    )
}
