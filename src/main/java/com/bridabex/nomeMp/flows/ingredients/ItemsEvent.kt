/*
 * Lists the inputs the items screen can react to: loaded data, refresh, search changes, category
 * toggles, edit-mode actions, item checks and save outcomes. Objects carry no data, while data
 * classes carry the values that change.
 */
package com.bridabex.nomeMp.flows.ingredients

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category

sealed class ItemsEvent {
  data class LoadedData(
    val workflowItems: List<WorkflowItem>,
    val containersCountByIngredientId: Map<Id, Int>,
    val categories: List<Category>
  ) : ItemsEvent()

  object RefreshData : ItemsEvent()

  data class SearchStateChanged(val isSearching: Boolean) : ItemsEvent()
  data class SearchTextChanged(val searchText: String) : ItemsEvent()
  data class CategoryToggled(val category: Category) : ItemsEvent()

  object ExpandCollapseAllToggled : ItemsEvent()
  object EditClicked : ItemsEvent()
  object EditCanceled : ItemsEvent()
  object DisableItemConfirmed : ItemsEvent()
  object CancelConfirmationAlertPopup : ItemsEvent()
  object DoneEditingClicked : ItemsEvent()
  object SelectAllClicked : ItemsEvent()

  /**
   * Carries the new checked state rather than a toggle, so handling the same event twice leaves
   * the item in the same state.
   */
  data class ItemCheckChanged(val itemId: Id, val isChecked: Boolean) : ItemsEvent()

  object SaveCompleted : ItemsEvent()
  object SaveItemsFailed : ItemsEvent()
  object SaveItemsFailureAlertDismissed : ItemsEvent()
}
