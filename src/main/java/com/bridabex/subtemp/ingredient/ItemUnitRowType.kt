/*
 * Row kinds for a unit list: a unit entry with index, value, name and hint, or an add row; both
 * track editability.
 */
package com.bridabex.subtemp.ingredient

sealed class ItemUnitRowType<out T> {
    data class ItemUnitViewModel<T>(
            val index: Int,
            val unit: T,
            val unitName: String,
            val unitHint: String,
            var isEditable: Boolean): ItemUnitRowType<T>()

    data class AddUnit<T>(
            val title: String,
            var isEditable: Boolean): ItemUnitRowType<T>()
}
