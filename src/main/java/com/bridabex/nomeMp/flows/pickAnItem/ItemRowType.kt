package com.bridabex.nomeMp.flows.pickAnItem

/**
 * One row of the pick-an-item tree: an item, or a section holding items and nested sections.
 */
sealed class ItemRowType<out ItemT> {
    data class Item<out ItemT>(val item: ItemT) : ItemRowType<ItemT>()

    data class Section<out ItemT>(
        val sectionKey: String,
        val sectionName: String,
        val items: List<ItemRowType<ItemT>>,
        val expanded: Boolean,
        val level: Int,
    ) : ItemRowType<ItemT>()
}

/**
 * Keeps the items that match and the sections that still hold a match; kept sections are expanded
 * so their matches show.
 */
fun <ItemT> List<ItemRowType<ItemT>>.filterItems(predicate: (ItemT) -> Boolean): List<ItemRowType<ItemT>> =
    mapNotNull { row ->
        when (row) {
            is ItemRowType.Item -> row.takeIf { predicate(it.item) }
            is ItemRowType.Section -> {
                val items = row.items.filterItems(predicate)
                if (items.isEmpty()) null else row.copy(items = items, expanded = true)
            }
        }
    }

/**
 * Flips expanded on the section with sectionKey, wherever it sits in the tree.
 */
fun <ItemT> List<ItemRowType<ItemT>>.toggleSection(sectionKey: String): List<ItemRowType<ItemT>> =
    map { row ->
        when (row) {
            is ItemRowType.Item -> row
            is ItemRowType.Section -> if (row.sectionKey == sectionKey) {
                row.copy(expanded = !row.expanded)
            } else {
                row.copy(items = row.items.toggleSection(sectionKey))
            }
        }
    }
