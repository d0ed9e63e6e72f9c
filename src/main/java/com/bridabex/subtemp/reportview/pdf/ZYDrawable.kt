/*
 * Base for PDF report elements placed by four edges; subclasses draw at a vertical offset and lay
 * out children, and fixed sizes override edge-derived height and width.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas

abstract class ZYDrawable {
    var top: Float = 0F
    var left: Float = 0F
    var bottom: Float = 0F
    var right: Float = 0F
    var fixedHeight: Float? = null
    var fixedWidth: Float? = null

    abstract fun draw(canvas: Canvas, offset: Float)

    abstract fun layoutDecendants()

    internal fun height(): Float {
        return fixedHeight ?: (bottom - top)
    }

    internal fun width(): Float {
        return fixedWidth ?: (right - left)
    }

}
