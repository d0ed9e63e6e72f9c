/*
 * Holds a message with its creation instant, which also affects equality.
 */
package com.bridabex.feedbackTreeUtils

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class TimestampedEvent(
    val message: String,
    private val date: Instant = Clock.System.now()
)
