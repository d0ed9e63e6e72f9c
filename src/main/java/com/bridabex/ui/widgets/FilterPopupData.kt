/*
 * Describes one filter row: the title to show, whether it is selected, and the event reported when
 * it is picked.
 */
package com.bridabex.ui.widgets

data class FilterPopupData<Event>(
    val title: String,
    val selected: Boolean,
    val event: Event
)
