// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served
// here): what the axes share: labels, grid lines and a range, set or taken from the data.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter

abstract class AxisBase internal constructor() {
    internal var drawGridLines = true
    internal var drawLabels = true
    internal var customMinimum: Float? = null
    internal var customMaximum: Float? = null

    var valueFormatter: IAxisValueFormatter = DefaultAxisValueFormatter(1)

    var axisMinimum: Float
        get() = customMinimum ?: 0f
        set(value) {
            customMinimum = value
        }

    var axisMaximum: Float
        get() = customMaximum ?: 0f
        set(value) {
            customMaximum = value
        }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }
}
