package com.bridabex.subtemp.utilities.compose

import androidx.compose.ui.graphics.Color

/**
 * Dim a color when [dim] is true.
 */
fun Color.dimmed(dim: Boolean): Color {
    return if(dim)
        // Replaces any existing alpha instead of scaling it.
        this.copy(alpha = 0.4f)
    else
        this
}
