/*
 * Stacks rows down from the table's top and places the cells in each row using column widths
 * scaled to percentages of the table width, with support for colspan and rowspan. While rows are
 * laid out, per-column counters and cell slots track open rowspans. A spanning cell gets its
 * bottom, and is laid out again, in the last row it covers. Drawing paints every row's content
 * first and every border second, so borders lie over all fills.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.min

class Table(
    widths: List<Float>,
    val defaultPaint: Paint?,
    val defaultBorderPaint: Paint?
) : ZYDrawable() {
    private var tableRows = mutableListOf<TableRow>()

    // Column widths as percentages of the table width
    private val widths = let {
        // For example, widths 1, 1 and 2 become 25, 25 and 50 percent.
        val sum = widths.sum()
        widths.map { (it / sum) * 100 }
    }

    private fun baseWidthCellAt(baseCellIndex: Int, colspan: Int): Float {
        // Clamped to the column count so an oversized colspan stops at the last column. For
        // example, with a table 400 wide and 25/25/50 percent, column 1 with colspan 2 gives 100 +
        // 200 = 300.
        val lastIndex = min(baseCellIndex + colspan, widths.size)

        var width = 0f
        for (i in baseCellIndex until lastIndex) {
            width += widths[i] * this.width() / 100
        }
        return width
    }

    private fun layoutRow(
        tableRow: TableRow,
        rowSpans: IntArray,
        rowSpannedCells: Array<TableCell?>
    ) {
        // Offset from the row's left edge.
        var rowLeft = 0f
        var i = 0
        tableRow.cells.forEach { tableCell ->
            while (rowSpans[i] > 0) {
                // Columns still covered by a cell spanning down from above are skipped: their
                // width moves the offset on and their counter drops. When a counter reaches zero
                // in this row, the spanning cell's bottom becomes this row's bottom and the cell
                // is laid out again.
                rowLeft += baseWidthCellAt(i, 1)
                rowSpans[i] = rowSpans[i] - 1
                if (rowSpans[i] == 0) {
                    rowSpannedCells[i]?.bottom = tableRow.bottom
                    rowSpannedCells[i]?.layoutDecendants()
                    rowSpannedCells[i] = null
                }
                i += 1
            }
            val cellWidth = baseWidthCellAt(i, tableCell.colspan)

            tableCell.top = tableRow.top
            tableCell.left = tableRow.left + rowLeft
            tableCell.right = tableCell.left + cellWidth
            rowLeft += cellWidth
            // Each covered column gets rowspan - 1, the number of following rows the cell covers.
            // With rowspan 3 the counter is 2, and it reaches zero in the second row below, which
            // sets the cell's bottom there.
            if (tableCell.rowspan > 1) {
                (i..<(i + tableCell.colspan)).forEach { spanI ->
                    rowSpans[spanI] = tableCell.rowspan - 1
                    rowSpannedCells[spanI] = tableCell
                }
            } else {
                tableCell.bottom = tableRow.bottom
            }
            i += tableCell.colspan
            // A spanning cell is laid out here with a provisional bottom and again when its span
            // closes.
            tableCell.layoutDecendants()
        }
        // Columns after the last cell in this row must still count down, or spans covering
        // trailing columns would never close.
        while (i < rowSpans.size) {
            if (rowSpans[i] > 0) {
                rowSpans[i] = rowSpans[i] - 1
                if (rowSpans[i] == 0) {
                    rowSpannedCells[i]?.bottom = tableRow.bottom
                    rowSpannedCells[i]?.layoutDecendants()
                    rowSpannedCells[i] = null
                }
            }
            i += 1
        }
    }

    fun addRow(minRowHeight: Float): TableRow {
        // Rows are laid out and drawn in the order they are added.
        val row = TableRow(table = this, minRowHeight)

        tableRows.add(row)

        return row
    }

    override fun draw(canvas: Canvas, scale: Float) {
        tableRows.forEach {
            it.draw(canvas, scale)
        }
        tableRows.forEach {
            it.drawBorders(canvas, scale)
        }
    }

    override fun layoutDecendants() {
        var top = 0f
        // Span tracking is rebuilt on every layout pass, so repeated layouts start clean.
        val rowSpans = IntArray(widths.size)
        val rowSpannedCells = arrayOfNulls<TableCell>(widths.size)

        tableRows.forEach {
            it.left = this.left
            it.right = this.right
            it.top = this.top + top
            it.bottom = it.top + it.height
            top += it.height

            layoutRow(it, rowSpans, rowSpannedCells)
        }

        // The table's height is the sum of its row heights; rows 30 and 50 high give bottom = top
        // + 80.
        this.bottom = this.top + top
    }
}
