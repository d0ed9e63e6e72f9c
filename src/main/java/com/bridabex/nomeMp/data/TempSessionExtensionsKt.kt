/*
 * Helpers on TempSession for a display label and a check whether two sessions clash in time.
 */
@file:JvmName("TempSessionExtensionsKt")

package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.utils.TimeIntervalsDisplay

val TempSession.timeAlias: String
    get() {
        return TimeIntervalsDisplay.displayTimeInterval(startTime, endTime, true, "-")
    }

/**
 * && binds tighter than ||: strict overlap, or identical ranges, the latter catching equal
 * zero-length ranges such as 09:00-09:00; sessions that only touch, like 08:00-10:00 and
 * 10:00-12:00, give false. Times compare as strings.
 */
fun TempSession.isOverlapping(anotherTempSession: TempSession): Boolean {
    return endTime > anotherTempSession.startTime &&
        anotherTempSession.endTime > startTime ||
        endTime == anotherTempSession.endTime && startTime == anotherTempSession.startTime
}
