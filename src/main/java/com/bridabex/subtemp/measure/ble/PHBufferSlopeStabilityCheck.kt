package com.bridabex.subtemp.measure.ble

import java.util.Date
import kotlin.math.abs

object PHBufferSlopeStabilityCheck:(List<Pair<Float,Date>>) -> Boolean{
    override fun invoke(buffer: List<Pair<Float, Date>>): Boolean =
            buffer.let {
                // An empty buffer throws. A single reading gives zero slope, so it counts as
                // stable.
                val latest = it.last()
                val oldest = it.first()
                val dTemp = latest.first - oldest.first
                // seconds between oldest and latest reading; the small offset avoids division by zero
                val dTime = (latest.second.time - oldest.second.time) / 1000f + 0.001
                // This is a rate per second: 0.01 over 10 s is 0.001, which counts as stable.
                val stabilityThreshold = 0.002
                abs(dTemp / dTime) < stabilityThreshold
            }

}
