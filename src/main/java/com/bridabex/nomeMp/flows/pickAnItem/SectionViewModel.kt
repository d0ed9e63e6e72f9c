/*
 * Pairs one section value with the items shown beneath it.
 */
package com.bridabex.nomeMp.flows.pickAnItem

data class SectionViewModel<out SectionT, ItemT : Any>(
    val section: SectionT,

    val items: List<ItemT>
)
