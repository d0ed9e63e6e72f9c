/*
 * Stacks its children from top to bottom, each given this layout's full width, and moves its own
 * bottom to fit them. Drawing fills the optional background first, then draws each child in
 * insertion order.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.graphics.Paint

class VerticalLinearLayout : ZYDrawable() {

    private val drawables = mutableListOf<ZYDrawable>()
    var background: Paint? = null

    fun addDrawable(drawable: ZYDrawable) {
        drawables += drawable
    }

    fun addBackground(paint: Paint): VerticalLinearLayout {
        background = paint
        return this
    }

    override fun draw(canvas: Canvas, scale: Float) {
        background?.let {
            canvas.drawRect(left * scale, top * scale, right * scale, bottom * scale, it)
        }
        drawables.forEach {
            it.draw(canvas, scale)
        }
    }

    override fun layoutDecendants() {
        var top = this.top

        drawables.forEach {
            it.right = right
            it.left = left
            it.top = top
            // A fixed height sets the child's bottom before it lays out its descendants. Otherwise
            // the child lays out first and its height is read afterwards.
            if (it.fixedHeight != null) {
                it.bottom = it.top + it.height()
                it.layoutDecendants()
            } else {
                it.layoutDecendants()
                it.bottom = it.top + it.height()
            }

            top += it.height()
        }

        // If there are no children, bottom ends equal to top.
        bottom = top
    }
}
