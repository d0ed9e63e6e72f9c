/*
 * Drives a screen that lists ingredients or equipment types for a store and lets the user enable
 * or disable them in bulk. The two feedbacks from itemsFlowFeedbacks watch ItemsState: one loads
 * data while isLoading is true, and one saves editedItems while isSaving is true. Both answer with
 * ItemsEvent values, which stepper folds back into state, turning those flags on or off. Loaded
 * rows are arranged into a forest of CategoryNode roots, with one uncategorized root first when
 * any row has no category. A save that succeeds sets isLoading again, so the list is reloaded and
 * the pending edits are cleared.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.bridabex.delightUtils.Id
import com.bridabex.feedbackTreeUtils.React.SuspendingReact
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.nomeMp.useCase.IngredientUseCase
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.useCase.WorkflowUseCase
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.utils.Result2 as Result

/**
 * Builds the root nodes shown in the list: one uncategorized node when needed, plus a tree of categories.
 */
private fun buildCategoryNodes(
    workflowItems: List<WorkflowItem>,
    categories: List<Category>
): List<CategoryNode> {
    // Separate items into categorized and uncategorized
    val categorizedItems = mutableListOf<WorkflowItem>()
    val uncategorizedItems = mutableListOf<WorkflowItem>()

    // Each row goes to exactly one list, so the combined result never shows a row twice.
    for (workflowItem in workflowItems) {
        if (workflowItem.item.categoryId == null) {
            uncategorizedItems.add(workflowItem)
        } else {
            categorizedItems.add(workflowItem)
        }
    }

    // If there are uncategorized items, create uncategorized nodes
    if (uncategorizedItems.isNotEmpty()) {
        // Uncategorized items are gathered into one uncategorized node, and categorized items are
        // still placed in the category tree. Equipment items always have a null categoryId, so
        // equipment always lands here.
        return buildUncategorizedNodes(uncategorizedItems) + buildCategoryTree(categorizedItems, categories)
    }

    // Proceed with building category tree if all items are categorized
    return buildCategoryTree(categorizedItems, categories)
}

/**
 * Turns flat categories into a forest. A category is a root when it has no parent or its parent is
 * not among the loaded categories. Example: A (no parent), B (parent A) and C (parent Z, not
 * loaded) give roots A and C, with B nested under A.
 */
private fun buildCategoryTree(workflowItems: List<WorkflowItem>, categories: List<Category>): List<CategoryNode> {
    // If ids repeat, associateBy keeps the last category for each id, so each id yields at most
    // one node.
    val categoriesById = categories.associateBy { it.id }
    // Items whose categoryId matches no loaded category fall into a group that no node reads, so
    // they are not shown.
    val workflowsByCategoryId = workflowItems.groupBy { it.item.categoryId }

    val categoryNodes = categoriesById.values.map { category ->
        CategoryNode(
            category = category,
            items =
            workflowsByCategoryId[category.id]?.sortedBy { it.item.name.lowercase() }
                ?: emptyList(),
            subcategoryNodes = mutableListOf(),
        )
    }

    // Every node here was built from a non-null category, so the !! assertions on category in this
    // function cannot fail.
    val categoryNodesById = categoryNodes.associateBy { it.category!!.id }

    val categoryNodesByCategoryIdWhoseParentIsNotWithinTheSameSet =
        categoryNodesById.toMutableMap()

    // Construct the tree structure
    val rootIds = mutableSetOf<Id>()
    // Every node is visited once: a root is recorded by id, and any other node is attached to its
    // parent node.
    for (itemNode in categoryNodesByCategoryIdWhoseParentIsNotWithinTheSameSet.values) {
        val parentCategoryId = itemNode.category!!.parentId
        if (parentCategoryId == null || categoriesById[parentCategoryId] == null) {
            rootIds += itemNode.category.id
            continue
        }

        // The parent id was just found in categoriesById, and a node was built for every entry
        // there, so this lookup always succeeds.
        val parentNode =
            categoryNodesByCategoryIdWhoseParentIsNotWithinTheSameSet[parentCategoryId]
                ?: error("Impossible: CategoryNodes were constructed from Categories")

        parentNode.subcategoryNodes.add(itemNode)
        // Children are re-sorted after each insert, by lowercased localized name, so sibling order
        // does not depend on the order of the map.
        parentNode.subcategoryNodes.sortBy { it.category!!.localizedName.lowercase() }
    }

    // Only roots are returned, because descendants are reached through subcategoryNodes. A root is
    // dropped when removeEmptyNodes() returns true for it. Roots are sorted by localizedName
    // without lowercasing.
    return categoryNodesByCategoryIdWhoseParentIsNotWithinTheSameSet
        .values
        .filter { it.category!!.id in rootIds }
        .filterNot { it.removeEmptyNodes() }
        .sortedBy { it.category!!.localizedName }
}

/**
 * Collects the rows without a category under one node whose category is null, sorted by lowercased
 * name.
 */
private fun buildUncategorizedNodes(workflowItems: List<WorkflowItem>): List<CategoryNode> {
    // Create a single uncategorized node containing all uncategorized items
    val uncategorizedNode =
        CategoryNode(
            category = null,
            items = workflowItems.sortedBy { it.item.name.lowercase() },
            subcategoryNodes = mutableListOf(),
        )

    return listOf(uncategorizedNode)
}

/**
 * Builds the loading feedback for either the ingredient screen or the equipment screen, chosen by
 * itemConfigurationScreenType.
 */
private fun loadDataFeedback(
    itemConfigurationScreenType: ItemConfigurationScreenType,
) = SuspendingReact<ItemsState, ItemsLoadDataQuery, ItemsEvent>(
    query = {
        if (it.isLoading) {
            // The query carries only the store number and the known workflow keys, which are all
            // that the loaders read.
            ItemsLoadDataQuery(
                storeNumber = it.storeNumber,
                workflowDescriptionByWorkflowKey = it.workflowDescriptionByWorkflowKey,
            )
        } else {
            // When not loading, the query is null, so no load is requested.
            null
        }
    },
    effects = {
        val loadedData =
            if (itemConfigurationScreenType == ItemConfigurationScreenType.Ingredient) {
                // The loaded data is reported in a single LoadedData event, which stepper uses to
                // rebuild the tree.
                loadIngredientItems(it)
            } else {
                loadEquipmentItems(it)
            }
        ItemsEvent.LoadedData(
            workflowItems = loadedData.workflowItems,
            containersCountByIngredientId = loadedData.unitsCountByItemId,
            categories = loadedData.categories,
        )
    },
)

private fun loadEquipmentItems(
    query: ItemsLoadDataQuery,
): ItemsLoadedData {
    // Loads equipment types for the store and keeps a type only if it has a sensor range, or if it
    // has a workflow whose key is in workflowDescriptionByWorkflowKey.
    val equipmentTypes = database.equipmentTypeQueries
        .selectForStores(query.storeNumber).executeAsList()

    // For each type, task metas whose workflow fails to load are dropped. Those whose workflow key
    // is unknown to the screen are dropped too. A type with no remaining task gets no entry in
    // this map.
    val availableWorkflowsByEquipmentTypeId: Map<Id, LegacyWorkflow> =
        equipmentTypes
            .mapNotNull { equipmentType ->
                val matchingTaskMetasWithWorkflow =
                    TaskUseCase.loadTaskMetas(equipmentType)
                        .mapNotNull { taskMeta ->
                            WorkflowUseCase.loadWorkflow(taskMeta.workflowId)
                                ?.let { legacyWorkflow -> TaskMetaWithWorkflow(taskMeta, legacyWorkflow) }
                        }
                        .filter { taskMetaWithWorkflow ->
                            taskMetaWithWorkflow.workflow.key in query.workflowDescriptionByWorkflowKey.keys
                        }
                // Prefer an enabled task, otherwise fall back to the first matching one
                (matchingTaskMetasWithWorkflow.firstOrNull { it.taskMeta.isEnabled }
                    ?: matchingTaskMetasWithWorkflow.firstOrNull())
                    ?.let { equipmentType.id to it.workflow }
            }
            .toMap()

    val workflowItems =
        equipmentTypes
            .mapNotNull { equipmentType ->
                val workflow = availableWorkflowsByEquipmentTypeId[equipmentType.id]
                // Equipment rows carry no category, so on this screen they all end up in the
                // single uncategorized node.
                val item =
                    Item(
                        id = equipmentType.id,
                        name = equipmentType.localizedName,
                        imageName = equipmentType.imageName,
                        isEnabled = equipmentType.isEnabled,
                        categoryId = null,
                    )
                // If the Equipment type has Sensors, it carries its min/max range
                if (equipmentType.isSenseSupported && equipmentType.min != null && equipmentType.max != null) {
                    // A sensor-backed type is listed even when no workflow matched, in which case
                    // workflow is null. The !! assertions are covered by the null checks just
                    // above.
                    WorkflowItem(
                        item = item,
                        workflow = workflow,
                        range =
                            WorkflowItem.Range(
                                min = equipmentType.min!!,
                                max = equipmentType.max!!,
                            ),
                    )
                } else {
                    // If the Equipment type doesn't have Sensors, we use workflow
                    if (workflow != null) {
                        WorkflowItem(
                            item = item,
                            workflow = workflow,
                            range = null,
                        )
                    } else {
                        // A type with no sensor range and no workflow is dropped from the list.
                        null
                    }
                }
            }

    // Counts equipment rows per equipmentTypeId. Example: three rows with type T give T to 3.
    // Types with no rows have no entry.
    val containersCountByIngredientId =
        database
            .equipmentQueries
            .selectForStore(query.storeNumber)
            .executeAsList()
            .groupingBy { it.equipmentTypeId }
            .eachCount()

    // No categories are returned, so expandedByCategoryId ends up empty for equipment.
    return ItemsLoadedData(
        workflowItems = workflowItems,
        unitsCountByItemId = containersCountByIngredientId,
        categories = emptyList(),
    )
}

/**
 * Loads ingredients for the store and lists only those with a matching workflow, keeping each
 * ingredient's categoryId for the tree.
 */
private fun loadIngredientItems(
    query: ItemsLoadDataQuery,
): ItemsLoadedData {
    val ingredients = database.ingredientQueries.selectForStores(query.storeNumber).executeAsList()

    // Uses the same choice rule as for equipment: among tasks whose workflow loads and whose key
    // is known, an enabled one wins, and otherwise the first one is taken.
    val availableWorkflowsByIngredientId: Map<Id, LegacyWorkflow> =
        ingredients
            .mapNotNull { ingredient ->
                val matchingTaskMetasWithWorkflow =
                    TaskUseCase.loadTaskMetas(ingredient.id)
                        .mapNotNull { taskMeta ->
                            WorkflowUseCase.loadWorkflow(taskMeta.workflowId)
                                ?.let { legacyWorkflow -> TaskMetaWithWorkflow(taskMeta, legacyWorkflow) }
                        }
                        .filter { taskMetaWithWorkflow ->
                            taskMetaWithWorkflow.workflow.key in query.workflowDescriptionByWorkflowKey.keys
                        }
                // Prefer an enabled task, otherwise fall back to the first matching one
                (matchingTaskMetasWithWorkflow.firstOrNull { it.taskMeta.isEnabled }
                    ?: matchingTaskMetasWithWorkflow.firstOrNull())
                    ?.let { ingredient.id to it.workflow }
            }
            .toMap()

    val workflowItems =
        ingredients
            .mapNotNull { ingredient ->
                val workflow = availableWorkflowsByIngredientId[ingredient.id]
                // With no matching workflow the ingredient is left out. Unlike equipment, there is
                // no sensor case that would keep it.
                if (workflow == null) {
                    null
                } else {
                    WorkflowItem(
                        item =
                            Item(
                                id = ingredient.id,
                                name = ingredient.localizedName,
                                imageName = ingredient.imageName,
                                isEnabled = ingredient.isEnabled,
                                categoryId = ingredient.categoryId,
                            ),
                        workflow = workflow,
                        range = null,
                    )
                }
            }

    // All store categories are returned, including ones with no listed ingredients. Those become
    // empty nodes, which may later be pruned.
    val allCategories =
        database.categoryQueries
            .selectForStore(query.storeNumber)
            .executeAsList()

    // Counts container rows per ingredientId, so an ingredient with no containers has no entry.
    val containersCountByIngredientId =
        database
            .containerQueries
            .selectContainersForStore(query.storeNumber)
            .executeAsList()
            .groupingBy { it.ingredientId }
            .eachCount()

    return ItemsLoadedData(
        workflowItems = workflowItems,
        unitsCountByItemId = containersCountByIngredientId,
        categories = allCategories,
    )
}

/**
 * Builds the saving feedback. Its query is the map of edits, and its effect writes those edits
 * through the use case for the current screen type.
 */
private fun saveChangesFeedback(
    itemConfigurationScreenType: ItemConfigurationScreenType,
) = SuspendingReact<
    ItemsState,
    Map<Id, Boolean>,
    ItemsEvent,
>(
    query = { state ->
        if (state.isSaving) {
            // The query is the edits map itself, from item id to the enabled value the user wants.
            state.editedItems
        } else {
            null
        }
    },
    effects = { state ->
        val enableIds = state.filter { it.value }.keys.toList()
        val disableIds = state.filter { !it.value }.keys.toList()

        if (itemConfigurationScreenType == ItemConfigurationScreenType.Ingredient) {
            val result = IngredientUseCase.enableDisableIngredients(enableIds, disableIds)
            // Any non-Failure result counts as success.
            when (result) {
                is Result.Failure -> {
                    ItemsEvent.SaveItemsFailed
                }

                else -> {
                    // A store settings save is requested only when there were edits and the app is
                    // not in login mode. The string labels the reason.
                    if (state.isNotEmpty()) {
                        if (!Dependencies.isNomeLoginMode.value) {
                            Dependencies.saveStoreSettingsNeeded("Enable/Disable Ingredient")
                        }
                    }
                    // SaveCompleted makes stepper reload, which replaces the tree and clears the
                    // edits.
                    ItemsEvent.SaveCompleted
                }
            }
        } else {
            val result = EquipmentUseCase.enableDisableEquipmentTypes(enableIds, disableIds)
            when (result) {
                is Result.Failure -> {
                    ItemsEvent.SaveItemsFailed
                }

                else -> {
                    if (state.isNotEmpty()) {
                        if (!Dependencies.isNomeLoginMode.value) {
                            Dependencies.saveStoreSettingsNeeded("Enable/Disable Equipment")
                        }
                    }
                    ItemsEvent.SaveCompleted
                }
            }
        }
    },
)

/**
 * Starts with isLoading true, so the load feedback fires as soon as the flow runs. Search text
 * starts empty and nothing is expanded.
 */
fun initialState(itemsInput: ItemsInput) =
    ItemsState(
        storeNumber = itemsInput.storeNumber,
        isEditable = itemsInput.isEditable,
        hideItemImage = itemsInput.hideItemImage,
        temperatureScale = itemsInput.temperatureScale,
        isLoading = true,
        isSaving = false,
        isSearching = false,
        expandedByCategoryId = emptyMap(),
        rootCategoryNodes = emptyList(),
        containersCountByIngredientId = emptyMap(),
        workflowDescriptionByWorkflowKey = itemsInput.workflowDescriptionByWorkflowKey,
        searchText = "",
    )

/**
 * Both feedbacks must be given the same screen type, so that loading and saving act on the same
 * kind of item.
 */
fun itemsFlowFeedbacks(itemConfigurationScreenType: ItemConfigurationScreenType) =
    listOf(
        loadDataFeedback(itemConfigurationScreenType = itemConfigurationScreenType),
        saveChangesFeedback(itemConfigurationScreenType = itemConfigurationScreenType),
    )

fun stepper(
    state: ItemsState,
    event: ItemsEvent,
): Step<ItemsState, ItemsEvent> =
    when (event) {
        is ItemsEvent.LoadedData -> {
            // Rebuilds the whole tree from the event, replacing any previous nodes.
            val rootCategoryNodes =
                buildCategoryNodes(
                    workflowItems = event.workflowItems,
                    categories = event.categories,
                )

            // Keeps the expanded state of categories that are still present, and starts new ones
            // collapsed. Categories no longer present are dropped from the map.
            val expandedByCategoryId =
                event.categories.associate { it.id to (state.expandedByCategoryId[it.id] ?: false) }

            // Clearing isLoading stops the load query. Clearing editedItems discards edits, which
            // the fresh data now reflects after a save.
            state
                .copy(
                    isLoading = false,
                    rootCategoryNodes = rootCategoryNodes,
                    expandedByCategoryId = expandedByCategoryId,
                    containersCountByIngredientId = event.containersCountByIngredientId,
                    editedItems = emptyMap(),
                ).advance()
        }

        ItemsEvent.RefreshData -> {
            // Setting isLoading makes the load feedback emit a query again, which triggers a full
            // reload.
            state
                .copy(
                    isLoading = true,
                ).advance()
        }

        is ItemsEvent.ItemCheckChanged -> {
            // Only the latest value is kept for each id. Toggling an item back to its original
            // value leaves an entry, so DoneEditingClicked still sees an edit.
            val newEditedItems = state.editedItems.toMutableMap()
            newEditedItems[event.itemId] = event.isChecked
            state
                .copy(
                    editedItems = newEditedItems,
                ).advance()
        }

        is ItemsEvent.CategoryToggled -> {
            val newExpandedByCategoryId = state.expandedByCategoryId.toMutableMap()
            // Flips the category's flag. An id with no entry becomes false rather than true.
            newExpandedByCategoryId[event.category.id] = newExpandedByCategoryId[event.category.id]?.not() ?: false
            // The checks look only at root nodes. The uncategorized root has no id in the map, so
            // while it exists neither check passes and the flag keeps its previous value. With no
            // roots at all, all() is true, so the flag becomes true.
            val allExpanded =
                state.rootCategoryNodes.all { newExpandedByCategoryId[it.category?.id] == true }
            val allCollapsed =
                state.rootCategoryNodes.all { newExpandedByCategoryId[it.category?.id] == false }

            state
                .copy(
                    expandedByCategoryId = newExpandedByCategoryId,
                    allRootSectionsExpanded =
                        when {
                            allExpanded -> true // all are expanded
                            allCollapsed -> false // all are collapsed
                            else -> state.allRootSectionsExpanded // mixed state
                        },
                ).advance()
        }

        ItemsEvent.SaveCompleted -> {
            // Leaves editing and sets isLoading, so the saved values come back from the database
            // through LoadedData.
            state
                .copy(
                    isSaving = false,
                    isLoading = true,
                    isEditing = false,
                ).advance()
        }

        ItemsEvent.SaveItemsFailed -> {
            // Edits and editing mode are left in place, so the user can retry after the failure
            // alert.
            state
                .copy(
                    isSaving = false,
                    errorSavingChanges = true,
                ).advance()
        }

        ItemsEvent.EditClicked -> {
            state
                .copy(isEditing = true)
                .advance()
        }

        ItemsEvent.CancelConfirmationAlertPopup -> {
            state
                .copy(
                    showingDisableConfirmationAlert = false,
                ).advance()
        }

        ItemsEvent.SaveItemsFailureAlertDismissed -> {
            // Only hides the failure alert. The pending edits remain.
            state
                .copy(
                    isSaving = false,
                    errorSavingChanges = false,
                ).advance()
        }

        is ItemsEvent.SearchStateChanged -> {
            // Leaving search clears the text, and entering search keeps whatever text there was.
            state
                .copy(
                    isSearching = event.isSearching,
                    searchText = if (!event.isSearching) "" else state.searchText,
                ).advance()
        }

        is ItemsEvent.SearchTextChanged -> {
            state
                .copy(
                    searchText = event.searchText,
                ).advance()
        }

        ItemsEvent.DoneEditingClicked -> {
            // With edits present, the save goes ahead directly unless a disabled item has sensors,
            // in which case a confirmation is shown first.
            if (state.editedItems.isNotEmpty()) {
                // Collects ids the user switched off. Example: {a to true, b to false} gives [b].
                val disableItemIds =
                    state.editedItems
                        .filter { (_, isEnabled) ->
                            !isEnabled
                        }.keys
                        .toList()
                // Each disabled id is treated as an equipment type id when looking up sensors.
                val disableItemIdSensors =
                    disableItemIds.flatMap { disabledItemId ->
                        EquipmentUseCase.equipmentTypeSensors(
                            equipmentTypeId = disabledItemId,
                        )
                    }
                // The save waits here until DisableItemConfirmed or EditCanceled arrives.
                if (disableItemIdSensors.isNotEmpty()) {
                    // Show disable item confirmation alert
                    state
                        .copy(
                            showingDisableConfirmationAlert = true,
                        ).advance()
                } else {
                    // Save items without confirmation
                    state
                        .copy(
                            isSaving = true,
                            isEditing = true,
                        ).advance()
                }
            } else {
                // Ends editing if no items have been updated
                state
                    .copy(
                        isEditing = false,
                    ).advance()
            }
        }
        // Discards all pending edits and any open confirmation, and leaves the loaded data
        // untouched.
        ItemsEvent.EditCanceled -> {
            state
                .copy(
                    isEditing = false,
                    showingDisableConfirmationAlert = false,
                    editedItems = emptyMap(),
                ).advance()
        }

        is ItemsEvent.DisableItemConfirmed -> {
            // Starts the same save that DoneEditingClicked starts when no confirmation is needed.
            // isEditing stays true until SaveCompleted.
            state
                .copy(
                    isSaving = true,
                    isEditing = true,
                    showingDisableConfirmationAlert = false,
                ).advance()
        }

        ItemsEvent.SelectAllClicked -> {
            // Marks every item in state.items as enabled and keeps edits to items outside that
            // list.
            val allSelected = state.editedItems.toMutableMap()
            state.items.forEach { item ->
                allSelected[item.item.id] = true
            }
            state
                .copy(
                    editedItems = allSelected,
                ).advance()
        }

        ItemsEvent.ExpandCollapseAllToggled -> {
            // Sets every category to the opposite of the current all-expanded flag
            val target = !state.allRootSectionsExpanded
            // Only categories already in the map are set. Example: with the flag false, every
            // known category becomes expanded and the flag becomes true.
            val newMap = state.expandedByCategoryId.mapValues { _ -> target }
            state
                .copy(
                    expandedByCategoryId = newMap,
                    allRootSectionsExpanded = target,
                ).advance()
        }
    }
