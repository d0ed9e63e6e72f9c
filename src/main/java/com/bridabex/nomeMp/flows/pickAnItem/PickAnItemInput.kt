package com.bridabex.nomeMp.flows.pickAnItem

/**
 * The rows to pick from; the companion lets callers add builders (createFromMles ...).
 */
data class PickAnItemInput(val data: List<ItemRowType<TempItem>>) {
    companion object
}
