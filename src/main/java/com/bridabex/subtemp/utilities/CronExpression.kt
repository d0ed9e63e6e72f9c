/*
 * Parses a Quartz-style cron string once into sets of allowed values per field, then answers
 * whether a date matches and finds the next matching time. The init block splits the fields and
 * fills the sets. Day-of-week takes one of three exclusive forms: nL, n#k, or a plain set. Both
 * isSatisfiedBy and getNextValidTimeAfter check the date part through dayMatches. The search walks
 * day by day and asks firstTimeOfDay for the earliest matching time on a matching day, and every
 * calendar read uses timeZone.
 */
package com.bridabex.subtemp.utilities

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A Quartz-style cron expression: "seconds minutes hours day-of-month month day-of-week [year]".
 * Fields take *, ?, numbers, names (JAN-DEC, SUN-SAT), lists (a,b), ranges (a-b) and steps (a/n, *&#47;n);
 * day-of-month also takes L (last day), day-of-week 1-7 = SUN-SAT, nL (last n-day of the month)
 * and n#k (k-th n-day of the month). Throws ParseException for an expression it cannot read.
 */
class CronExpression(val cronExpression: String) {

    /**
     * Read on each call, so changing it alters later matching without reparsing.
     */
    var timeZone: TimeZone = TimeZone.getDefault()

    private val seconds: Set<Int>
    private val minutes: Set<Int>
    private val hours: Set<Int>
    private val daysOfMonth: Set<Int>
    /**
     * True only when the day-of-month field is exactly "L"; daysOfMonth is then empty and ignored.
     */
    private val lastDayOfMonth: Boolean
    private val months: Set<Int>
    private val daysOfWeek: Set<Int>
    /**
     * Set only for the nL form; nthDayOfWeek is then null and daysOfWeek empty.
     */
    private val lastDayOfWeek: Int?
    private val nthDayOfWeek: Pair<Int, Int>?
    private val years: Set<Int>?

    init {
        // Uppercasing lets names such as "jan" or "Mon" match MONTH_NAMES and DAY_NAMES.
        val parts = cronExpression.trim().uppercase().split(Regex("\\s+"))
        if (parts.size !in 6..7) throw ParseException("Unexpected number of fields: $cronExpression", 0)
        seconds = parseField(parts[0], 0, 59, null)
        minutes = parseField(parts[1], 0, 59, null)
        hours = parseField(parts[2], 0, 23, null)
        lastDayOfMonth = parts[3] == "L"
        daysOfMonth = if (lastDayOfMonth) emptySet() else parseField(parts[3], 1, 31, null)
        months = parseField(parts[4], 1, 12, MONTH_NAMES)
        val dow = parts[5]
        when {
            // A lone "L" is not read as nL; it goes to parseField, where parseValue throws.
            dow.length > 1 && dow.endsWith("L") -> {
                lastDayOfWeek = parseValue(dow.dropLast(1), DAY_NAMES, 1)
                nthDayOfWeek = null
                daysOfWeek = emptySet()
            }
            dow.contains("#") -> {
                // "6#3" gives day 6 (Friday) and occurrence 3, the third Friday of the month.
                val (d, n) = dow.split("#")
                lastDayOfWeek = null
                nthDayOfWeek = parseValue(d, DAY_NAMES, 1) to n.toInt()
                daysOfWeek = emptySet()
            }
            else -> {
                lastDayOfWeek = null
                nthDayOfWeek = null
                daysOfWeek = parseField(dow, 1, 7, DAY_NAMES)
            }
        }
        // Without a seventh field, years stays null and every year matches.
        years = if (parts.size == 7) parseField(parts[6], 1970, 2199, null) else null
    }

    fun isSatisfiedBy(date: Date): Boolean {
        val cal = Calendar.getInstance(timeZone).apply { time = date }
        // Only whole seconds can satisfy the expression, because any millisecond part fails this
        // check.
        return cal.get(Calendar.MILLISECOND) == 0 && dayMatches(cal) &&
            cal.get(Calendar.HOUR_OF_DAY) in hours && cal.get(Calendar.MINUTE) in minutes &&
            cal.get(Calendar.SECOND) in seconds
    }

    /** The first time strictly after the given date that satisfies the expression, or null within the next 10 years. */
    fun getNextValidTimeAfter(date: Date): Date? {
        // Dropping milliseconds and adding one second keeps the result strictly after date:
        // 10:00:00.500 starts the search at 10:00:01.
        val cal = Calendar.getInstance(timeZone).apply {
            time = date
            set(Calendar.MILLISECOND, 0)
            add(Calendar.SECOND, 1)
        }
        val limitYear = cal.get(Calendar.YEAR) + 10
        while (cal.get(Calendar.YEAR) <= limitYear) {
            // On the first day the search starts from the current time of day; after the reset
            // below, later days are searched from midnight.
            if (dayMatches(cal)) {
                val time = firstTimeOfDay(cal)
                if (time != null) {
                    cal.set(Calendar.HOUR_OF_DAY, time.first)
                    cal.set(Calendar.MINUTE, time.second)
                    cal.set(Calendar.SECOND, time.third)
                    return cal.time
                }
            }
            cal.add(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
        }
        return null
    }

    /** The first (hour, minute, second) of the calendar's day at or after its time of day. */
    private fun firstTimeOfDay(cal: Calendar): Triple<Int, Int, Int>? {
        val h0 = cal.get(Calendar.HOUR_OF_DAY)
        val m0 = cal.get(Calendar.MINUTE)
        val s0 = cal.get(Calendar.SECOND)
        // With hours {8,14}, minutes {0,30}, seconds {0} and a time of 14:10:05, this yields
        // 14:30:00; at 14:31:00 no time is left, so the result is null.
        for (h in hours.sorted().filter { it >= h0 }) {
            for (m in minutes.sorted().filter { h > h0 || it >= m0 }) {
                // When no second remains for this minute, the loop moves on to the next minute.
                val s = seconds.sorted().firstOrNull { h > h0 || m > m0 || it >= s0 } ?: continue
                return Triple(h, m, s)
            }
        }
        return null
    }

    private fun dayMatches(cal: Calendar): Boolean {
        if (years != null && cal.get(Calendar.YEAR) !in years) return false
        if (cal.get(Calendar.MONTH) + 1 !in months) return false
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val weekDay = cal.get(Calendar.DAY_OF_WEEK)
        // Both day fields must match, so "?" or "*" in one leaves the other to decide.
        val domOk = if (lastDayOfMonth) day == maxDay else day in daysOfMonth
        val dowOk = when {
            // This is the last such weekday because a week later would pass the month's end: in a
            // 30-day month, day 25 gives 32 > 30.
            lastDayOfWeek != null -> weekDay == lastDayOfWeek && day + 7 > maxDay
            // This gives the weekday's occurrence within the month, so days 15 to 21 count as the
            // third.
            nthDayOfWeek != null -> weekDay == nthDayOfWeek.first && (day - 1) / 7 + 1 == nthDayOfWeek.second
            else -> weekDay in daysOfWeek
        }
        return domOk && dowOk
    }

    private fun parseField(field: String, min: Int, max: Int, names: List<String>?): Set<Int> {
        // A whole-field "?" or "*" allows the full min..max range.
        if (field == "?" || field == "*") return (min..max).toSet()
        val result = sortedSetOf<Int>()
        for (item in field.split(",")) {
            val (rangePart, step) = item.split("/").let { if (it.size == 2) it[0] to it[1].toInt() else it[0] to 1 }
            val (from, to) = when {
                rangePart == "*" || rangePart == "?" -> min to max
                rangePart.contains("-") -> rangePart.split("-").let { parseValue(it[0], names, min) to parseValue(it[1], names, min) }
                // "5/15" in seconds runs from 5 to max and gives 5, 20, 35, 50.
                item.contains("/") -> parseValue(rangePart, names, min) to max
                else -> parseValue(rangePart, names, min).let { it to it }
            }
            if (from < min || to > max || step < 1) throw ParseException("Value out of range in '$field'", 0)
            // A reversed range wraps past max, so hours "22-2" gives 22, 23, 0, 1, 2, with the
            // step counted from from.
            if (from <= to) (from..to step step).forEach { result.add(it) }
            else ((from..max) + (min..to)).filterIndexed { i, _ -> i % step == 0 }.forEach { result.add(it) }
        }
        return result
    }

    private fun parseValue(value: String, names: List<String>?, min: Int): Int {
        val index = names?.indexOf(value) ?: -1
        // A name's index is shifted by min, so JAN maps to 1 and SUN maps to 1.
        if (index >= 0) return index + min
        return value.toIntOrNull() ?: throw ParseException("Unexpected value '$value' in $cronExpression", 0)
    }

    override fun toString() = cronExpression

    companion object {
        private val MONTH_NAMES = listOf("JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC")
        private val DAY_NAMES = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")

        @JvmStatic
        fun isValidExpression(expression: String): Boolean = try {
            CronExpression(expression); true
        } catch (e: Exception) {
            false
        }
    }
}
