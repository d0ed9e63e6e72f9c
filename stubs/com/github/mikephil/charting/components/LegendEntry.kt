// Stand-in for com.github.mikephil.charting.components.LegendEntry (MPAndroidChart, not served
// here): one legend item: a form of a colour, and a label.
package com.github.mikephil.charting.components

import android.graphics.DashPathEffect

class LegendEntry(
    val label: String,
    val form: Legend.LegendForm,
    val formSize: Float,
    formLineWidth: Float,
    formLineDashEffect: DashPathEffect?,
    val formColor: Int,
)
