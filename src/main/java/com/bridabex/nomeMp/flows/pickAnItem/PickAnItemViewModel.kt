/*
 * Turns the picker state into a flat list of section rows, filtering items by item or task name
 * while a non-empty search is active. rows chooses the source list, and buildSections walks nested
 * sections recursively, attaching items only to expanded sections.
 */
package com.bridabex.nomeMp.flows.pickAnItem

data class PickAnItemViewModel(
    private val state: PickAnItemState,
    val sink: (PickAnItemEvent) -> Unit
) {
    val isSearching get() = state.isSearching
    val searchText = state.searchText

    // Flattens nested sections; loose items are grouped under the expanded parent section.
    private fun buildSections(
        data: List<ItemRowType<TempItem>>,
        parentSection: ItemRowType.Section<TempItem>?
    ): List<SectionViewModel<ItemRowType.Section<TempItem>, TempItem>> {
        val (items, sections) = data.partition { it is ItemRowType.Item<TempItem> }
        val itemSections = items
            .map { (it as ItemRowType.Item).item }
            .let {
                // At the top level parentSection is null, so loose items there get no row.
                if (it.isNotEmpty() && parentSection != null && parentSection.expanded)
                    listOf(SectionViewModel(parentSection, it))
                else emptyList()
            }
        return itemSections + sections.flatMap { _section ->
            val section = _section as ItemRowType.Section<TempItem>
            val items = section.items

            // True for an empty list, so an expanded section with no children yields one row with
            // no items.
            val allItems = items.all { it is ItemRowType.Item<TempItem> }

            if (!section.expanded) {
                listOf(SectionViewModel(section, emptyList<TempItem>()))
            } else if (allItems) {
                listOf(SectionViewModel(section, items.map { (it as ItemRowType.Item<TempItem>).item }))
            } else {
                // For mixed children the section's own row stays empty, and the recursive call
                // emits a second row for it holding its loose items, followed by its subsections.
                listOf(SectionViewModel(section, emptyList<TempItem>())) + buildSections(items, section)
            }
        }
    }

    val rows
        get() = if (state.isSearching && state.searchText.isNotEmpty()) {
            val temp = state.data.filterItems {
                searchText.isEmpty() || it.itemName.contains(searchText, true) || it.taskName.contains(searchText, true)
            }
            buildSections(temp, null)
        } else {
            buildSections(state.data, null)
        }


}
