/*
 * Bundles the ingredient flow's store settings, loading, search, edit and save flags, per-id
 * lookups and the category tree into one immutable value, from which items derives a flat
 * ingredient list.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.delightUtils.Id
import com.bridabex.temperature.models.TemperatureScale

data class ItemsState(
    val storeNumber: String,
    val isEditable: Boolean,
    val hideItemImage: Boolean,
    val temperatureScale: TemperatureScale,
    val isLoading: Boolean,
    val expandedByCategoryId: Map<Id, Boolean>,
    internal val rootCategoryNodes: List<CategoryNode>,
    val allRootSectionsExpanded: Boolean = false,
    val containersCountByIngredientId: Map<Id, Int>,
    val workflowDescriptionByWorkflowKey: Map<String, String>,
    val isSearching: Boolean = false,
    val searchText: String,
    val isEditing: Boolean = false,
    val showingDisableConfirmationAlert: Boolean = false,
    val isSaving: Boolean = false,
    val errorSavingChanges: Boolean = false,
    val editedItems: Map<Id, Boolean> = emptyMap(),
) {
    // All ingredients of every root category, flattened into one list.
    internal val items: List<WorkflowItem>
        get() {
            // Built afresh on every read, so each access walks all roots again.
            val out = mutableListOf<WorkflowItem>()
            // Order follows root order, then the order allIngredients returns within each root.
            rootCategoryNodes.forEach { n -> out.addAll(n.allIngredients()) }
            return out
        }
}
