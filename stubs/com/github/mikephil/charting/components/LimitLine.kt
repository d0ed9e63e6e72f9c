// Stand-in for com.github.mikephil.charting.components.LimitLine (MPAndroidChart, not served
// here): a labelled line across the chart at a value.
package com.github.mikephil.charting.components

import android.graphics.Color

class LimitLine(val limit: Float, val label: String) {
    var lineColor: Int = Color.RED
}
