// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served here):
// a value axis, with its limit lines.
package com.github.mikephil.charting.components

class YAxis internal constructor() : AxisBase() {
    /** Space left below the lowest value, in percent of the range, when no minimum is set. */
    var spaceBottom: Float = 10f
    internal val limitLines = mutableListOf<LimitLine>()

    fun addLimitLine(limitLine: LimitLine) {
        limitLines.add(limitLine)
    }

    fun removeAllLimitLines() {
        limitLines.clear()
    }

    enum class AxisDependency { LEFT }
}
