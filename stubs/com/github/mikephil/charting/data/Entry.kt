// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart, not served here): a point.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)
