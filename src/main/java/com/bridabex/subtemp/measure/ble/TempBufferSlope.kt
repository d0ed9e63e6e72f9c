package com.bridabex.subtemp.measure.ble

import java.util.Date
import kotlin.math.abs

class TempBufferSlope {
    companion object : (List<Pair<Float, Date>>) -> Boolean {
        // Change per second between the oldest and newest reading; 0.001 avoids division by zero
        override fun invoke(buffer: List<Pair<Float, Date>>): Boolean {
            // Throws on an empty buffer. 20.0 to 20.4 over 4 s gives about 0.1 per second, so it
            // returns true.
            return abs((buffer.last().first - buffer.first().first) / ((buffer.last().second.time - buffer.first().second.time) / 1000f + 0.001)) < 0.2
        }
    }
}
