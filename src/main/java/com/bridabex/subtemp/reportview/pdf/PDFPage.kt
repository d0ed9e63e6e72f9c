/*
 * Holds a page's top-level drawables and margins, and renders them onto a canvas. Coordinates are
 * in unscaled page units: draw passes resolutionFactor as the scale, and realPageWidth and
 * realPageHeight give the scaled size.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas

class PDFPage(
    val pageWidth: Float = 1839f,
    val pageHeight: Float = 1300f,
    val resolutionFactor: Float = 1f
) {
    val drawables = mutableListOf<ZYDrawable>()

    val topMargin = 20f
    val leftMargin = 10f
    val rightMargin = 10f
    var bottomMargin = 20f

    /**
     * Computed once at construction; with the defaults this is 1839 - 10 - 10 = 1819.
     */
    val contentWidth = pageWidth - leftMargin - rightMargin

    fun addDrawable(zyDrawable: ZYDrawable) {
        drawables.add(zyDrawable)
    }

    fun addVerticalLinearLayout(): VerticalLinearLayout {
        val verticalLinearLayout = VerticalLinearLayout()

        // Only top, left and right come from the margins; the bottom is left for the layout to
        // work out.
        verticalLinearLayout.top = topMargin
        verticalLinearLayout.left = leftMargin
        verticalLinearLayout.right = pageWidth - rightMargin

        drawables.add(verticalLinearLayout)

        return verticalLinearLayout
    }

    fun draw(canvas: Canvas) {
        drawables.forEach {
            // Each drawable is laid out just before it is drawn, in insertion order.
            it.layoutDecendants()
            it.draw(canvas, resolutionFactor)
        }
    }

    fun realPageHeight(): Float {
        // For example, 1300 page units at factor 2 give 2600.
        return pageHeight * resolutionFactor
    }

    fun realPageWidth(): Float {
        return pageWidth * resolutionFactor
    }
}
