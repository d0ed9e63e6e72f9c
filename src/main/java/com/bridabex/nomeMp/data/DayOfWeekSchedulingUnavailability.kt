package com.bridabex.nomeMp.data

import java.time.DayOfWeek

/**
 * Scheduling unavailability for a specific day of the week.
 * Captures both the [dayOfWeek] and the [reason] that applies.
 */
public data class DayOfWeekSchedulingUnavailability(
    val dayOfWeek: DayOfWeek,
    val reason: UnavailabilityReason
)
