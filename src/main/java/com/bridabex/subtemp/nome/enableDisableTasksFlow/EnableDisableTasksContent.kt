/*
 * Renders the enable/disable tasks screen from state held in the view model and forwards user
 * actions back through onEvent instead of changing state here. An action bar always sits at the
 * top. Below it comes either a no-data message or, when tasks exist, an optional search bar and
 * header followed by the task configuration. A toast overlays the bottom while the view model
 * exposes a required-task notice. The system back press is turned into a cancel event.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.compose.CustomToastView
import com.bridabex.subtemp.utilities.compose.NoDataScreen
import com.bridabex.ui.widgets.compose.SearchBar

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun EnableDisableTasksContent(
    screen: EnableDisableTasksViewModel,
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    // Held so that losing search focus can close the soft keyboard; it may be null when no
    // controller is available, hence the safe call below.
    val keyboard = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ActionBar(screen, onEvent)
            // The no-data message replaces search, header and task configuration entirely; only
            // the action bar remains.
            if (screen.showNoDataMessage) {
                NoDataScreen(
                    stringToDisplay = stringResource(R.string.no_tasks_available)
                )
            } else {
                // Search bar and header appear or disappear together, while the task configuration
                // is shown either way.
                if (screen.showHeader) {
                    SearchBar(
                        query = screen.searchText,
                        focused = screen.isSearching,
                        onQueryChange = { newText ->
                            onEvent(EnableDisableTasksEvent.SearchTextChanged(newText))
                        },
                        onSearchFocusChange = { isSearching ->
                            if (isSearching) {
                                // Only gaining focus raises an event; losing focus just hides the
                                // keyboard, so search mode is left only through onCancel.
                                onEvent(EnableDisableTasksEvent.SearchStateChanged(true))
                            } else {
                                keyboard?.hide()
                            }
                        },
                        onCancel = {
                            onEvent(EnableDisableTasksEvent.SearchStateChanged(false))
                        }
                    )
                    Header(
                        expandedAll = screen.isExpandedAll,
                        optionalTasksFilterSelected = screen.optionalTasksFilterSelected,
                        showSelectAll = screen.selectAllVisible,
                        onEvent = onEvent
                    )
                }
                TaskConfiguration(screen, onEvent)
            }
        }

        // Drawn after the Column inside the Box, so it sits above the content, aligned to the
        // bottom centre.
        screen.requiredTaskToast?.let {
            CustomToastView(
                key = it,
                text = it.message,
                delay = 3000L,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
    // Enabled unconditionally, so the back press is always intercepted and turned into a cancel
    // event for the view model to handle.
    BackHandler(enabled = true) {
        onEvent(EnableDisableTasksEvent.EnableDisableTaskCanceled)
    }
}
