/*
 * Immutable screen state for a store's regular tasks, which RegularTasksViewModel reads to build
 * its list rows and control flags.
 */
package com.bridabex.nomeMp.flows.regularTasks

import com.bridabex.delightUtils.Id

data class RegularTasksState(
    val storeNumber: String,
    val isEditable: Boolean,
    val isLoading: Boolean,
    val regularTasks: List<RegularTaskWithDetails>,
    val taskDescriptionByWorkflowKey: Map<String, String>,
    val showingDetailsForTask: RegularTaskWithDetails?,
    val isSearching: Boolean = false,
    val searchText: String,
    val isEditing: Boolean = false,
    val isSaving: Boolean = false,
    val editedTasks: Map<Id, Boolean> = mapOf(),
)
