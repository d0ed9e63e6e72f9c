/*
 * Builds the pick-an-item screen as a top-aligned column: an action bar with a cancel button, a
 * search bar, then the item list. It reads the search text, searching flag and rows from the view
 * model and reports every user action as a PickAnItemEvent through onEvent, so state changes go
 * through the caller.
 */
package com.bridabex.subtemp.fragment.pickanitemflow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemEvent
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemViewModel
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.compose.CancelActionBarButton
import com.bridabex.subtemp.utilities.compose.TempActionBar
import com.bridabex.ui.widgets.compose.SearchBar
import com.bridabex.ui.widgets.compose.SearchBarPosition

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PickAnItemContent(
    screen: PickAnItemViewModel,
    onEvent: (PickAnItemEvent) -> Unit,
) {
    // Read once and kept across recompositions, so a store change after first composition is not
    // seen until this content re-enters composition.
    val hideProductImageViewForCategory = remember {
        EntityManager.currentStore().hideProductImageView()
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TempActionBar(
            rightActions = {
                CancelActionBarButton(onClick = { onEvent.invoke(PickAnItemEvent.Cancel) })
            }
        )
        SearchBar(
            query = screen.searchText,
            focused = screen.isSearching,
            position = SearchBarPosition.UnderActionBar,
            onQueryChange = {
                onEvent.invoke(PickAnItemEvent.SearchTextChanged(it))
            },
            onSearchFocusChange = {
                if (it) {
                    // Gaining focus starts searching, but losing focus only hides the keyboard and
                    // leaves the search state unchanged; only Done sends false.
                    onEvent.invoke(PickAnItemEvent.SearchStateChanged(true))
                } else {
                    keyboardController?.hide()
                }
            },
            onDone = {
                onEvent(PickAnItemEvent.SearchStateChanged(false))
            }
        )
        // The same onEvent handler receives the list's events.
        PickAnItemScreen(
            sections = screen.rows,
            hideProductImageView = hideProductImageViewForCategory,
            onEvent
        )
    }
}
