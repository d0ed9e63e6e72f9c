/*
 * Bitmask of cell sides: Left 1, Top 2, Right 4, Bottom 8, and All 15. The and function merges two
 * masks, contains checks that every bit of its argument is set, and basicLines splits a mask into
 * single-side values. Equality and hashing use rawValue alone, and the private constructor limits
 * values to combinations of the companion constants.
 */
package com.bridabex.subtemp.reportview.pdf

import java.util.Objects

// One bit per cell side
data class TableCellBorder private constructor(val rawValue: Int) {

    infix fun and(or: TableCellBorder): TableCellBorder  {
        // For example, Left and Top give rawValue 3.
        return TableCellBorder(rawValue or or.rawValue)
    }

    /**
     * An empty array folds to 0, which means no sides.
     */
    constructor(array: Array<TableCellBorder>) : this(
        array.fold(0) { total, next -> total or next.rawValue }
    )

    /**
     * All contains Left because 15 and 1 is 1; Left does not contain All. A mask of 0 is contained
     * in every value.
     */
    operator fun contains(border: TableCellBorder) = (rawValue and border.rawValue) == border.rawValue

    /**
     * Always lists sides in the order Left, Top, Right, Bottom; rawValue 5 gives Left and Right.
     */
    fun basicLines() = listOf(1, 2, 4, 8).mapNotNull {
        if ((rawValue and it) != 0) TableCellBorder(it) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, not just any TableCellBorder-typed value.
        if (other?.javaClass != TableCellBorder::class.java) return false

        other as TableCellBorder

        return rawValue == other.rawValue
    }

    override fun hashCode(): Int {
        return Objects.hash(rawValue)
    }

    companion object {
        val Left = TableCellBorder(1 shl 0)
        val Top = TableCellBorder(1 shl 1)
        val Right = TableCellBorder(1 shl 2)
        val Bottom = TableCellBorder(1 shl 3)
        val All = TableCellBorder(15)
    }
}
