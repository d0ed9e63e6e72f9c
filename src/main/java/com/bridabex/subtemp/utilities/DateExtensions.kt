/*
 * Turns counts of time units into past dates measured from the system clock, and shifts and
 * formats given dates. Day and second shifts go through addCalendarField, while millisecond and
 * minute offsets subtract raw milliseconds.
 */
package com.bridabex.subtemp.utilities

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

// Date helpers in plain-function form (also called from Java as DateExtensionsKt.x).

fun millisAgo(millis: Int): Date = Date(System.currentTimeMillis() - millis)

fun secondsAgo(seconds: Int): Date = millisAgo(seconds * 1000)

/**
 * The product is a Long because of 60_000L, so 60 minutes subtracts 3,600,000 ms.
 */
fun minsAgo(minutes: Int): Date = Date(System.currentTimeMillis() - minutes * 60_000L)

/**
 * Goes through the calendar rather than subtracting 24-hour blocks, so the time of day is kept
 * across a daylight-saving change.
 */
fun daysAgo(days: Int): Date = addDays(Date(), -days)

fun startOfDay(date: Date): Date = DateHelper.startOfDayForDate(date)

fun addDays(date: Date, days: Int): Date = date.addCalendarField(Calendar.DAY_OF_YEAR, days)

fun addSeconds(date: Date, seconds: Int): Date = date.addCalendarField(Calendar.SECOND, seconds)

fun localizedDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

fun dateToFull24hTimeString(date: Date): String = DateHelper.dateToFull24hTimeString(date)

internal fun Date.addCalendarField(field: Int, amount: Int): Date =
    Calendar.getInstance().also {
        // Setting the time copies the instant, so the receiver stays unchanged. add carries into
        // larger fields, e.g. Dec 31 plus one day gives Jan 1 of the next year.
        it.time = this
        it.add(field, amount)
    }.time
