/*
 * Table cell that adds colspan and rowspan counts for the table's layout, plus a paint for each
 * border side. The setters return the cell so calls can be chained. Both border setters split
 * their argument into single sides, so the map keys are always single-side values; drawBorders
 * looks up those four and draws a line for each side that has a paint.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint

class TableCell(val tableRow: TableRow, fillPaint: Paint?) : PDFRect(fillPaint) {

    var colspan = 1

    fun colspanned(colspan: Int): TableCell {
        this.colspan = colspan
        return this
    }

    var rowspan = 1

    fun rowSpanned(rowspan: Int): TableCell {
        this.rowspan = rowspan
        return this
    }

    /**
     * The lookups in drawBorders rely on single-side keys, since a combined key such as Left and
     * Top would never match them.
     */
    private val paintsMap = HashMap<TableCellBorder, Paint>()

    /**
     * Only sides without a paint are filled. After setBorderPaint(Top, red), this sets Left, Right
     * and Bottom and keeps Top red. The set subtraction depends on TableCellBorder's equality by
     * rawValue.
     */
    fun setDefaultBorderPaint(paint: Paint): TableCell {
        (TableCellBorder.All.basicLines() - paintsMap.keys)
            .forEach {
                paintsMap[it] = paint
            }
        return this
    }

    fun setBorderPaint(tableCellBorder: TableCellBorder, paint: Paint): TableCell {
        tableCellBorder.basicLines().forEach {
            paintsMap[it] = paint
        }
        return this
    }

    /**
     * After this, a later setDefaultBorderPaint fills all four sides again.
     */
    fun removeBorders(): TableCell {
        paintsMap.clear()
        return this
    }

    /**
     * Edges come from left and top plus width() and height(), scaled to the canvas.
     */
    fun drawBorders(canvas: Canvas, scale: Float) {
        paintsMap[TableCellBorder.Left]?.let {
            canvas.drawLine(
                left * scale,
                top * scale,
                left * scale,
                (top + height()) * scale,
                it
            )
        }

        paintsMap[TableCellBorder.Top]?.let {
            canvas.drawLine(
                left * scale,
                top * scale,
                (left + width()) * scale,
                top * scale,
                it
            )
        }

        paintsMap[TableCellBorder.Right]?.let {
            canvas.drawLine(
                (left + width()) * scale,
                top * scale,
                (left + width()) * scale,
                (top + height()) * scale,
                it
            )
        }

        paintsMap[TableCellBorder.Bottom]?.let {
            canvas.drawLine(
                left * scale,
                (top + height()) * scale,
                (left + width()) * scale,
                (top + height()) * scale,
                it
            )
        }
    }
}
