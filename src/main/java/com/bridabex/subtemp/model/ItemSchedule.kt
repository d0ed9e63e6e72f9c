/*
 * Decides which schedule configurations apply to a program item on a date, and whether a
 * configuration covers a time interval key; the showAllItemsEveryday preference bypasses both
 * checks.
 */
package com.bridabex.subtemp.model

import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.realm.pojos.ScheduleConfig
import com.bridabex.subtemp.utilities.CronExpression
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Preferences
import java.util.Date

fun ScheduleConfig.isValid(timeIntervalKey: String): Boolean {
    if (Preferences.showAllItemsEveryday) return true
    if (timeIntervalsString.isEmpty()) return true
    // Keys are matched exactly after splitting on commas, so "A, B" does not contain "B" because
    // of the space.
    return timeIntervalsString.split(",").contains(timeIntervalKey)
}

fun ProgramItem.validScheduleConfigs(date: Date): List<ScheduleConfig> {
    return if (Preferences.showAllItemsEveryday || scheduleConfigs.isEmpty()) {
        listOf(
            ScheduleConfig().apply {
                expression = null
                anyTimeInterval = program.repetition == "Daily"
                timeIntervalsString = ""
            }
        )
    } else {
        scheduleConfigs.filter { isValidOn(it, date) }
    }
}

private fun isValidOn(config: ScheduleConfig, forDate: Date): Boolean {
    if (config.expression == null) return true

    val date = DateHelper.resetTime(forDate)
    return try {
        val expr = CronExpression(config.expression!!)
        // A config matches when the next valid time after midnight, truncated to midnight, falls
        // on that same day: a Monday-only expression checked on a Tuesday gives next Monday and
        // fails.
        val nextValidDate = DateHelper.resetTime(expr.getNextValidTimeAfter(date))
        nextValidDate == date
    } catch (e: Exception) {
        false
    }
}
