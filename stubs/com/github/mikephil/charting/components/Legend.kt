// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served here):
// the legend drawn under the chart, from the entries set on it.
package com.github.mikephil.charting.components

class Legend internal constructor() {
    var isEnabled: Boolean = true
    /** Text size in dp. */
    var textSize: Float = 10f
    /** Space between entries in dp. */
    var xEntrySpace: Float = 6f
    internal var entries: List<LegendEntry> = emptyList()

    fun setCustom(entries: List<LegendEntry>) {
        this.entries = entries.toList()
    }

    enum class LegendForm { CIRCLE }
}
