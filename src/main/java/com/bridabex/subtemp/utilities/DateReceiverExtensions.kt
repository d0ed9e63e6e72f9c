/*
 * Receiver forms that forward to the plain-function helpers, so both forms give the same results;
 * minute and hour shifts go through addCalendarField.
 */
package com.bridabex.subtemp.utilities

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

// Date helpers in receiver form.

fun Int.millisAgo(): Date = millisAgo(this)

/**
 * A call with one argument resolves to the top-level helper, not back to this no-argument receiver
 * form, so it does not recurse.
 */
fun Int.minsAgo(): Date = minsAgo(this)

/** The date this many days from now. */
fun Int.days(): Date = Date().addDays(this)

fun Date.startOfDay(): Date = startOfDay(this)

fun Date.addDays(days: Int): Date = addDays(this, days)

fun Date.addMinutes(minutes: Int): Date = addCalendarField(Calendar.MINUTE, minutes)

/**
 * The hour is carried into the day, e.g. 23:30 plus 2 hours gives 01:30 of the next day.
 */
fun Date.addHours(hours: Int): Date = addCalendarField(Calendar.HOUR_OF_DAY, hours)

fun Date.isoString(): String = DateHelper.dateToISO8601String(this)

fun Date.localizedDate(): String = localizedDate(this)

val Date.localizedDate: String
    get() = localizedDate(this)

val Date.localizedDateTime: String
    get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(this)
