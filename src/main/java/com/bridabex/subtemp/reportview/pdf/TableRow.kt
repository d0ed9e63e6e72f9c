/*
 * Holds one table row's cells and forwards drawing to them. draw paints the cell contents and
 * drawBorders paints the borders as a separate pass, so the caller picks the order.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint

class TableRow(
    val table: Table,
    val height: Float
) : ZYDrawable() {
    val cells = mutableListOf<TableCell>()

    override fun draw(canvas: Canvas, scale: Float) {
        cells.forEach {
            it.draw(canvas, scale)
        }
    }

    fun drawBorders(canvas: Canvas, scale: Float) {
        cells.forEach {
            it.drawBorders(canvas, scale)
        }
    }

    override fun layoutDecendants() {
    }

    fun addCell(paint: Paint?): TableCell {
        val cell = TableCell(this, paint)
        cells += cell
        // When the table has a default border paint, each new cell takes it on every side.
        table.defaultBorderPaint?.let {
            cell.setBorderPaint(TableCellBorder.All, it)
        }
        return cell
    }

    fun addCell(): TableCell {
        return addCell(table.defaultPaint)
    }
}
