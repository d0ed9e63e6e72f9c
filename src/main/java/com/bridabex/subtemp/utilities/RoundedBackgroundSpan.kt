/*
 * Draws its text on top of a rounded rectangle in a fixed background color. draw fills the
 * rectangle with the shared paint and then redraws the text in the text color. getSize returns
 * only the measured text width.
 */
package com.bridabex.subtemp.utilities

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * A span that draws a rounded background behind its text.
 */

class RoundedBackgroundSpan(
    private val mBackgroundColor: Int,
    private val mTextColor: Int
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text.subSequence(start, end).toString())
        // The rectangle runs from line top to bottom and reaches 15 px past the text on each side,
        // with 30 px corner radii.
        val rect = RectF(x - 15f, top.toFloat(), x + textWidth + 15f, bottom.toFloat())
        paint.color = mBackgroundColor
        canvas.drawRoundRect(rect, 30f, 30f, paint)
        // The paint's color is left set to the text color after drawing.
        paint.color = mTextColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text.subSequence(start, end).toString()).toInt()
    }

}
