/*
 * Turns an ItemsState into what the items screen shows: navigation buttons, search and expand
 * flags, and a flat list of section and item rows. While searching, every item is listed at level
 * 0; otherwise the category tree is walked depth first. Each row carries the ItemsEvent its toggle
 * or checkbox should send through sink.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.utils.RangeUtils

data class ItemsViewModel(
  private val state: ItemsState,
  private val itemConfigurationScreenType: ItemConfigurationScreenType,
  val sink: (ItemsEvent) -> Unit
) {
  public sealed class RowType {
    public data class Item(
      val itemId: Id,
      val imageName: String,
      val title: String,
      val subtitle: String,
      val isEnabled: Boolean,
      val level: Int,
      val isEditing: Boolean,
      val checkChangedEvent: ItemsEvent,
      val itemConfigurationScreenType: ItemConfigurationScreenType,
      val hideIngredientImage: Boolean,
    ) : RowType()

    public data class Section(
      val categoryName: String,
      val expanded: Boolean,
      val level: Int,
      val toggleEvent: ItemsEvent
    ) : RowType()
  }

  enum class NavigationItem {
    Menu,
    Edit,
    Cancel,
    Done
  }

  val searchText = state.searchText

  val isExpandedAll = state.allRootSectionsExpanded

  /**
   * Hidden while searching, when there are no root nodes, or when any root node has no category,
   * because those nodes show their items without a section header.
   */
  val hideExpandCollapseAll =
    state.isSearching || state.rootCategoryNodes.any { it.category == null } || state.rootCategoryNodes.isEmpty()

  fun isEditing() = state.isEditing

  val selectAllVisible: Boolean
    get() = state.isEditing

  val isSearchCancelButtonVisible: Boolean
    get() = state.isSearching

  /**
   * Editing shows only Cancel; Menu and Edit appear together only when the state is editable but
   * not being edited.
   */
  val leftNavigationItems: List<NavigationItem>
    get() = when {
      state.isEditing -> listOf(NavigationItem.Cancel)
      state.isEditable -> listOf(
        NavigationItem.Menu,
        NavigationItem.Edit
      )
      else -> listOf(NavigationItem.Menu)
    }

  val rightNavigationItems: List<NavigationItem>
    get() = when {
      state.isEditing -> listOf(NavigationItem.Done)
      else -> emptyList()
    }

  /**
   * Sorting by lowercased name comes before filtering. An empty search text keeps all items; for
   * example, "to" keeps Tomato and Potato, listed Potato first.
   */
  val rows: List<RowType>
    get() = if (state.isSearching) {
      state.items
        .sortedBy { it.item.name.lowercase() }
        .filter { state.searchText.isEmpty() || it.item.name.contains(state.searchText, ignoreCase = true) }
        .map {
          createItemRow(it, level = 0, isEditing())
        }
    } else {
      state.rootCategoryNodes.flatMap {
        buildCategoryRows(it, level = 0)
      }
    }

  private fun createItemRow(workflowItem: WorkflowItem, level: Int, isEditing: Boolean): RowType.Item {
    val item = workflowItem.item

    // Items missing from the count map show "Qty: 0". With three containers and no range or
    // workflow description, the subtitle is "Qty: 3 / " followed by one more space.
    val containersCount = state.containersCountByIngredientId[item.id] ?: 0

    // Temperature range when present, otherwise the workflow's description
    val subtitle = "Qty: $containersCount / " + (
      workflowItem.range
        ?.let { range ->
          RangeUtils.temperatureRange(
            low = range.min,
            high = range.max,
            decimalPlaces = 2,
            scale = state.temperatureScale
          )
        }
        ?: workflowItem.workflow
          ?.let { workflow ->
            state.workflowDescriptionByWorkflowKey[workflow.key]
          }.orEmpty()
      ) + " "

    // An entry in editedItems overrides the item's own flag, and the check event always requests
    // the opposite of the value shown.
    val isEnabled = state.editedItems[item.id] ?: item.isEnabled
    return RowType.Item(
      itemId = item.id,
      imageName = item.imageName,
      title = item.name,
      subtitle = subtitle,
      isEnabled = isEnabled,
      level = level,
      isEditing = isEditing,
      checkChangedEvent = ItemsEvent.ItemCheckChanged(itemId = item.id, isChecked = isEnabled.not()),
      itemConfigurationScreenType = itemConfigurationScreenType,
      hideIngredientImage = state.hideItemImage
    )
  }

  /**
   * Items keep their section's level, and subcategories go one level deeper.
   */
  private fun buildCategoryRows(categoryNode: CategoryNode, level: Int): List<RowType> {
    return buildList<RowType> {
      // A node without a category adds only its items, with no header, and its subcategoryNodes
      // are not walked.
      categoryNode.category?.let { category ->
        val expanded = state.expandedByCategoryId[category.id] ?: false

        add(
          RowType.Section(
            categoryName = category.localizedName,
            expanded = expanded,
            level = level,
            toggleEvent = ItemsEvent.CategoryToggled(category = category)
          )
        )

        // A category with no expandedByCategoryId entry counts as collapsed, so only its header
        // row is added.
        if (expanded) {
          addAll(categoryNode.items.map { createItemRow(it, level = level, isEditing()) })
          addAll(
            categoryNode.subcategoryNodes.flatMap { buildCategoryRows(it, level = level + 1) }
          )
        }
      } ?: addAll(categoryNode.items.map { createItemRow(it, level = level, isEditing()) })
    }
  }
}
