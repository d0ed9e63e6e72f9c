/*
 * Draws the task-items list screen from a TaskItemsListViewModel and reports user actions as
 * TaskItemsListEvent values through onEvent. The view model supplies the search text, search focus
 * and items, while query edits, focus changes and back presses go back out as events, so screen
 * state lives outside this composable.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.compose.SectionHeader
import com.bridabex.ui.widgets.compose.SearchBar
import com.bridabex.ui.widgets.compose.SearchBarPosition

@Composable
fun TaskItemsLayoutContent(screen: TaskItemsListViewModel, onEvent: (TaskItemsListEvent) -> Unit) {
    // Read once and kept by remember, so the store setting is not queried again on recomposition
    // and later changes to it are not picked up while this screen stays composed.
    val hideProductImageView = remember { EntityManager.currentStore().hideProductImageView() }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ActionBar(onEvent)
        // The query and focus shown here come from the view model, and edits are only forwarded as
        // events rather than stored locally.
        SearchBar(
            query = screen.searchText,
            focused = screen.isSearching,
            position = SearchBarPosition.UnderActionBar,
            onQueryChange = { searchText ->
                onEvent(
                   TaskItemsListEvent.SearchTextChanged(searchText)
                )
            },
            onSearchFocusChange = { isSearching ->
                onEvent(TaskItemsListEvent.SearchStateChanged(isSearching))
            },
        )
        SectionHeader(
            text = stringResource(id = R.string.list_of_items_that_are_assigned_to_this_task),
        )
        Items(
            list = screen.items,
            hideProductImageView = hideProductImageView,
        )
    }

    // While this composable is composed, system back sends TaskItemsClosed instead of running the
    // default back action.
    BackHandler {
        onEvent(TaskItemsListEvent.TaskItemsClosed)
    }
}
