/*
 * Places child drawables side by side and draws them over an optional background rectangle,
 * scaling every coordinate by the factor passed to draw. layoutDecendants moves a running x
 * position from the layout's left edge, adding each child's width after it is placed. Each child
 * either takes the layout's full top-to-bottom span or is centred vertically in it. The layout's
 * own left, top and bottom must be set, and layoutDecendants run, before draw.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint

class HorizontalLayout : ZYDrawable() {
    private val drawables = mutableListOf<ZYDrawable>()

    fun addDrawable(drawable: ZYDrawable) {
        drawables.add(drawable)
    }

    var centerContentVertically = false

    var background: Paint? = null

    fun addBackground(paint: Paint): HorizontalLayout {
        background = paint
        return this
    }

    override fun draw(canvas: Canvas, scale: Float) {
        background?.let {
            canvas.drawRect(
                left * scale,
                top * scale,
                right * scale,
                bottom * scale,
                it
            )
        }

        drawables.forEach {
            it.draw(canvas, scale)
        }
    }

    override fun layoutDecendants() {
        // Running x cursor; this local shadows the left property.
        var left = left

        drawables.forEach {
            if (centerContentVertically) {
                val height = it.fixedHeight ?: run {
                    it.layoutDecendants()
                    it.height()
                }
                // For example, a layout 100 high and a child 40 high put the child's top 30 below
                // the layout's top.
                it.top = top + (this.height() - height) * 0.5f
                it.bottom = it.top + height
            } else {
                it.bottom = bottom
                it.top = top
            }

            it.left = left

            // A child with a fixed width gets its right edge before its own layout, so its
            // descendants see final bounds; otherwise it lays out first and its width is read
            // afterwards.
            if (it.fixedWidth != null) {
                it.right = it.left + it.width()
                it.layoutDecendants()
            } else {
                it.layoutDecendants()
                it.right = it.left + it.width()
            }

            left += it.width()
        }
    }
}
