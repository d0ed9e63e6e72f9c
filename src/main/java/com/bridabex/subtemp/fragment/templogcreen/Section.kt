/*
 * Immutable grouping of items under a title, with an expanded flag.
 */
package com.bridabex.subtemp.fragment.templogcreen

data class Section<Item>(val title: String, val items: List<Item>, val expanded: Boolean)
