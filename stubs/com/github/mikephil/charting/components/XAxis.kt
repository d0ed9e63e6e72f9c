// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart, not served here).
package com.github.mikephil.charting.components

class XAxis internal constructor() : AxisBase() {
    /** Rotation of the labels in degrees. */
    var labelRotationAngle: Float = 0f
    var position: XAxisPosition = XAxisPosition.BOTTOM

    enum class XAxisPosition { BOTTOM }
}
