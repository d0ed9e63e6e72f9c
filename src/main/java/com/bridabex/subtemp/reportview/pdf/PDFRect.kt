/*
 * Rectangle with an optional fill and at most one Text drawn over it. Layout gives the text the
 * rectangle's bounds, with the right edge pulled in by 4 units. Table cells build on this class.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

open class PDFRect(val fillPaint: Paint?) : ZYDrawable() {
    constructor(left: Float, top: Float, right: Float, bottom: Float, fillPaint: Paint) : this(fillPaint) {
        this.left = left
        this.right = right
        this.top = top
        this.bottom = bottom
    }

    var celltext: Text? = null

    /**
     * Replaces any text set earlier and returns the new one so its caller can style it.
     */
    fun addText(sequence: CharSequence, textPaint: TextPaint): Text {
        celltext = Text(sequence, textPaint)
        return celltext!!
    }

    fun addText(cellText: Text) {
        this.celltext = cellText
    }

    override fun draw(canvas: Canvas, scale: Float) {
        fillPaint?.let {
            canvas.drawRect(
                left * scale,
                top * scale,
                right* scale,
                bottom* scale,
                it
            )
        }
        // Text is drawn after the fill so that it stays visible.
        celltext?.draw(canvas, scale)
    }

    override fun layoutDecendants() {
        celltext?.let {
            it.top = top
            it.left = left
            // A 4-unit inset, so a cell with right edge 100 gives its text a right edge of 96.
            it.right = right - 4
            it.bottom = bottom
        }
    }
}
