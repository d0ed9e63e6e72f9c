/*
 * Converts dp to whole pixels for a View or a Context and truncates the result; 1.7dp at a density
 * of 1.5 gives 2.55, which becomes 2.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.TypedValue
import android.view.View

fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    ).toInt()
}
