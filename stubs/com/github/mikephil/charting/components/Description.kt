// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served
// here): a text drawn at the chart's lower right; an empty text draws nothing.
package com.github.mikephil.charting.components

class Description {
    var text: String = "Description"
}
