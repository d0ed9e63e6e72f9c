/*
 * Two A4 orientations, each giving its size in points as width by height and the matching Android
 * print media size.
 */
package com.bridabex.subtemp.reportview.pdf

import android.print.PrintAttributes
import android.util.Size

enum class PageSize {
    LandscapeA4,
    PortraitA4;

    companion object {
        /**
         * Shared constant; the size properties below do not read it.
         */
        val reportScale = 1.3f
    }

    /**
     * Landscape swaps the portrait 595 by 842 points to 842 by 595.
     */
    val pointsSize: Size
        get() = when (this) {
            PortraitA4 -> Size(595, 842)
            LandscapeA4 -> Size(842, 595)
        }

    val mediaSize: PrintAttributes.MediaSize
        get() = when (this) {
            PortraitA4 -> PrintAttributes.MediaSize.ISO_A4
            LandscapeA4 -> PrintAttributes.MediaSize.ISO_A4.asLandscape()
        }
}
