/*
 * Turns an EnableDisableTasksState into ready-to-render values for a screen that lists tasks
 * grouped by checklist and lets the user enable or disable them. Checklists are sorted by
 * localized name, and each checklist's tasks are filtered by the optional-tasks flag and the
 * search text. TaskRows are built only for expanded checklists. Names are split into plain and
 * bold pieces around each case-insensitive match. Each row and header carries the event the view
 * sends back through sink, and values in state.editedTasks override a task's stored enabled flag.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.delightUtils.Id
import com.bridabex.localization.localized
import com.bridabex.nomeMp.data.TaskConfiguration
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.utils.format

data class EnableDisableTasksViewModel(
  val state: EnableDisableTasksState,
  val sink: (EnableDisableTasksEvent) -> Unit
) {
  enum class NavigationItem {
    Back,
    Edit,
    Cancel,
    Done
  }

  data class ChecklistRow(
    val checklistName: String,
    val expanded: Boolean,
    val taskRows: List<TaskRow>,
    val toggleEvent: EnableDisableTasksEvent
  )

  data class TaskRow(
    val taskId: Id,
    val taskName: List<AnnotatedString>,
    val itemsAssignedDescription: List<AnnotatedString>,
    val isEnabled: Boolean,
    val isRequired: Boolean,
    val isEditing: Boolean,
    val itemsClickedEvent: EnableDisableTasksEvent,
    val checkChangedEvent: EnableDisableTasksEvent
  ) {
    /**
     * Computed once from the constructor values, so it is true only for an enabled, non-required
     * task while editing.
     */
    private var isBackgroundGrayed = isEditing && isEnabled && !isRequired

    /**
     * Outside editing, only disabled tasks are grayed; while editing, required tasks are grayed
     * too, even when enabled.
     */
    val isTaskNameGrayed: Boolean
      get() {
        return if (isEditing) {
          !isEnabled || isRequired
        } else {
          !isEnabled
        }
      }
  }

  data class AnnotatedString(val text: String, val isBold: Boolean = false)

  private data class SearchResult(
    val task: TaskConfiguration,
    val searchedItem: TaskConfiguration.Item?
  )

  val showHeader = state.tasks.isNotEmpty()

  val showNoDataMessage = state.tasks.isEmpty() && !state.isLoading

  /**
   * Splits the string into plain and bold pieces at every case-insensitive occurrence of
   * searchText, e.g. "Salt Pan" with "a" gives "S", bold "a", "lt P", bold "a", "n".
   */
  private fun String.highlightMatches(searchText: String): List<AnnotatedString> {
    val result: MutableList<AnnotatedString> = mutableListOf()

    if (searchText.isEmpty()) {
      result.add(AnnotatedString(this))
      return result
    }

    var index = 0
    while (index < length) {
      val thisIndex = indexOf(searchText, index, true)

      // indexOf returns -1 when nothing more matches, which is always below index.
      if (thisIndex < index) { // no further match, the rest is plain text
        result.add(AnnotatedString(this.substring(index, length)))
        break
      } else {
        if (thisIndex > index) { // non match portion..
          result.add(AnnotatedString(this.substring(index, thisIndex)))
        }

        result.add(AnnotatedString(this.substring(thisIndex, thisIndex + searchText.length), true))
        // Resuming after the whole match means matches never overlap.
        index = thisIndex + searchText.length
      }
    }

    return result
  }

  /**
   * Drops required tasks when showOptionalTasks is set; while searching, keeps a task if its name
   * matches or one of its items qualifies, remembering the first qualifying item.
   */
  private fun filterTasks(tasks: List<TaskConfiguration>): List<SearchResult> {
    return tasks.mapNotNull {
      if (it.isRequired && state.showOptionalTasks) {
        null
      } else {
        // The ratio compares the search length with the longest word of the item name plus one,
        // e.g. "sal" against "Sea Salt Flakes" gives 3/7 ≈ 0.43 and qualifies, while "sa" gives
        // 2/7 ≈ 0.29 and does not.
        if (isSearching) {
          // an item matches only if the search text covers enough of its longest word
          val items = it.assignedItems.firstOrNull { item ->
            item.name.contains(state.searchText, true) && ((state.searchText.length.toFloat() / (item.name.split(" ").reduce { a, b -> if (a.length < b.length) b else a }.length + 1)) > 0.3f)
          }
          if (it.name.contains(state.searchText, true) || items != null) {
            SearchResult(it, items)
          } else {
            null
          }
        } else {
          SearchResult(it, null)
        }
      }
    }
  }

  /**
   * Built once on first access; checklists with no remaining tasks are dropped, and collapsed ones
   * keep their header but get no task rows.
   */
  val sections by lazy {
    state.checklistNodes
      .sortedBy { checklistNode ->
        checklistNode.checklist.localizedName
      }
      .mapNotNull { checklistNode ->
        val searchResult = filterTasks(checklistNode.tasks)

        if (searchResult.isEmpty()) {
          null
        } else {
          ChecklistRow(
            checklistNode.checklist.localizedName,
            checklistNode.expanded,
            if (checklistNode.expanded) {
              buildTaskRows(searchResult)
            } else {
              listOf()
            },
            EnableDisableTasksEvent.ChecklistToggled(checklistNode.checklist.id)
          )
        }
      }
  }

  /**
   * Describes assigned items: a matched item is highlighted and followed by an "& N other" suffix,
   * e.g. an ingredient task with 3 items shows the match plus " & 2 other items assigned", or "3
   * items assigned" without a match; other task types get no description.
   */
  private fun buildTaskRows(searchResult: List<SearchResult>): List<TaskRow> {
    return searchResult.map { item ->
      TaskRow(
        item.task.id,
        item.task.name.highlightMatches(searchText),
        when {
          item.task.assignedItems.isEmpty() -> {
            listOf()
          }
          item.searchedItem != null -> {
            when {
              // A single matched item is shown alone, with no count suffix.
              item.task.assignedItems.size == 1 -> {
                item.searchedItem.name.highlightMatches(searchText)
              }
              item.task.type is TaskType.Ingredient -> {
                item.searchedItem.name.highlightMatches(searchText) +
                  AnnotatedString(
                    " & %d other items assigned".localized.format(item.task.assignedItems.size - 1)
                  )
              }
              item.task.type is TaskType.Equipment -> {
                item.searchedItem.name.highlightMatches(searchText) +
                  AnnotatedString(
                    " & %d other equipment assigned".localized.format(item.task.assignedItems.size - 1)
                  )
              }
              else -> {
                listOf()
              }
            }
          }
          item.task.type is TaskType.Ingredient -> {
            listOf(
              AnnotatedString(
                "%d items assigned".localized.format(
                  item.task.assignedItems.size
                )
              )
            )
          }
          item.task.type is TaskType.Equipment -> {
            listOf(
              AnnotatedString(
                "%d equipment assigned".localized.format(
                  item.task.assignedItems.size
                )
              )
            )
          }
          else -> {
            listOf()
          }
        },
        state.editedTasks[item.task.id] ?: item.task.isEnabled,
        item.task.isRequired,
        isEditing,
        EnableDisableTasksEvent.ItemsAssignedClicked(item.task),
        EnableDisableTasksEvent.TaskTapped(item.task.id)
      )
    }
  }

  val leftNavigationItems: List<NavigationItem>
    get() = if (state.isEditing) {
      listOf(NavigationItem.Cancel)
    } else {
      // Edit is offered only when there are tasks to edit.
      if (state.tasks.isEmpty()) {
        listOf(NavigationItem.Back)
      } else {
        listOf(NavigationItem.Back, NavigationItem.Edit)
      }
    }

  val rightNavigationItems: List<NavigationItem>
    get() = if (state.isEditing) {
      listOf(NavigationItem.Done)
    } else {
      listOf()
    }

  val selectAllVisible: Boolean
    get() = state.isEditing

  val isEditing: Boolean
    get() = state.isEditing

  val requiredTaskToast = state.newToast

  val searchText = state.searchText

  val isSearching: Boolean
    get() = state.isSearching

  val isExpandedAll = state.allChecklistsExpanded

  val optionalTasksFilterSelected = state.showOptionalTasks
}
