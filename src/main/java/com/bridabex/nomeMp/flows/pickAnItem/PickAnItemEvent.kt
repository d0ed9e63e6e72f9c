/*
 * Events for the pick-an-item stepper: ItemPicked and Cancel end the flow, the other three update
 * state.
 */
package com.bridabex.nomeMp.flows.pickAnItem

sealed class PickAnItemEvent {
    data class Toggle(val sectionKey: String) : PickAnItemEvent()
    data class ItemPicked(val item: TempItem) : PickAnItemEvent()
    object Cancel : PickAnItemEvent()
    data class SearchTextChanged(val searchText: String) : PickAnItemEvent()
    data class SearchStateChanged(val isSearching: Boolean) : PickAnItemEvent()
}
