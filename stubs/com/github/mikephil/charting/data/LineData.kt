// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served here): the
// lines of a chart.
package com.github.mikephil.charting.data

class LineData(val dataSets: List<LineDataSet>)
