/*
 * Holds a failure message with its creation time. Data-class equality also compares the date.
 */
package com.bridabex.subtemp.rxfeedback

import java.util.Date

data class TimestampedFailure(
    val message: String,
    val date: Date = Date()
)
