/*
 * Stepper state; turning search off resets searchText to empty.
 */
package com.bridabex.nomeMp.flows.pickAnItem

data class PickAnItemState(
    val data: List<ItemRowType<TempItem>>,
    val isSearching: Boolean,
    val searchText: String,
)
