/*
 * Converts a dp count to pixels using the system display metrics. Null counts as zero, and the
 * result is truncated toward zero.
 */
package app.dates

import android.content.res.Resources
import android.util.TypedValue

fun Int?.dpToPx(): Int {
    val valueInDp = this ?: 0
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueInDp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
