package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.utils.datetime.ZYClock
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Determine if a sensor reading is outside the allowed inactivity window for the equipment type.
 *
 * When [EquipmentType.inactivityPeriodInMins] is null, the default of 50 minutes is used.
 */
public fun EquipmentType.isSensorReadingOld(readingDate: Instant): Boolean {
    // With a null period and now at 12:00, the cutoff is 11:10; a reading at 11:09 is old.
    val inactivityMinutes = inactivityPeriodInMins ?: 50
    // The comparison is strict, so a reading exactly at the cutoff is not old.
    return readingDate < ZYClock.now().minus(inactivityMinutes.toDuration(DurationUnit.MINUTES))
}

/**
 * Determine if a sensor reading is outside the allowed inactivity window for the equipment type.
 *
 * When [EquipmentWithType.inactivityPeriodInMins] is null, the default of 50 minutes is used.
 */
public fun EquipmentWithType.isSensorReadingOld(readingDate: Instant): Boolean {
    // Same rule and default as EquipmentType.isSensorReadingOld; keep them in step.
    val inactivityMinutes = inactivityPeriodInMins ?: 50
    return readingDate < ZYClock.now().minus(inactivityMinutes.toDuration(DurationUnit.MINUTES))
}
