/*
 * Draws a bitmap stretched to fill its bounds, shifted right by leftMargin, with the rectangle
 * truncated to whole pixels after scaling.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class PDFImage(var bitmapPaint: Paint, var bitmap: Bitmap) : ZYDrawable() {
    var leftMargin = 0f

    override fun draw(canvas: Canvas, scale: Float) {
        val rect = Rect(
            ((left + leftMargin) * scale).toInt(),
            (top * scale).toInt(),
            ((left + width() + leftMargin) * scale).toInt(),
            ((top + height()) * scale).toInt()
        )
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint)
    }

    /**
     * No children to place; the parent sets this image's bounds.
     */
    override fun layoutDecendants() {
    }
}
