// Stand-in for com.github.mikephil.charting.formatter.DefaultAxisValueFormatter (MPAndroidChart,
// not served here): axis labels as numbers with a fixed count of decimals.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

class DefaultAxisValueFormatter(digits: Int) : IAxisValueFormatter {
    private val format = DecimalFormat("###,###,###,##0" + if (digits > 0) "." + "0".repeat(digits) else "")

    override fun getFormattedValue(value: Float, axis: AxisBase): String = format.format(value.toDouble())
}
