package com.bridabex.nomeMp.flows.pickAnItem

import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith

/**
 * Picking an item or cancelling ends the flow; the other events only change what is shown.
 */
fun stepper(state: PickAnItemState, event: PickAnItemEvent): Step<PickAnItemState, PickAnItemOutput> =
    when (event) {
        is PickAnItemEvent.Toggle -> advance(state.copy(data = state.data.toggleSection(event.sectionKey)))
        is PickAnItemEvent.ItemPicked -> endFlowWith(PickAnItemOutput.PickAnItemDone(event.item))
        PickAnItemEvent.Cancel -> endFlowWith(PickAnItemOutput.PickAnItemAborted)
        is PickAnItemEvent.SearchTextChanged -> advance(state.copy(searchText = event.searchText))
        // Leaving search clears the text.
        is PickAnItemEvent.SearchStateChanged -> advance(
            state.copy(
                isSearching = event.isSearching,
                searchText = if (event.isSearching) state.searchText else "",
            )
        )
    }
