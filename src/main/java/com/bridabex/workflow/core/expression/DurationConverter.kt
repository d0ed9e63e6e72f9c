/*
 * Parses colon-separated text such as days:hours:minutes:seconds into a Duration by reading fields
 * from the right.
 */
package com.bridabex.workflow.core.expression

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DurationConverter : Converter {

    override fun convert(source: String): Duration {
        var seconds = 0
        // Empty fields are dropped before reversing, so "1:02:03" becomes [03, 02, 1] and sums to
        // 3 + 120 + 3600 = 3723 seconds; empty text yields zero.
        source.split(":")
            .map { value -> value.trim() }
            .filter { it.isNotEmpty() }
            .reversed()
            .let { components ->
                if (components.isNotEmpty()) seconds += components[0].toInt()
                if (components.size > 1) seconds += components[1].toInt() * 60
                if (components.size > 2) seconds += components[2].toInt() * 60 * 60
                if (components.size > 3) seconds += components[3].toInt() * 60 * 60 * 24
            }
        return seconds.toDuration(DurationUnit.SECONDS)
    }
}
