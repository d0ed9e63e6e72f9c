// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served here):
// the points of one line, its colour, and whether a circle marks each point.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color: Int = Color.rgb(140, 234, 255)
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    internal var drawCircles = true

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }
}
