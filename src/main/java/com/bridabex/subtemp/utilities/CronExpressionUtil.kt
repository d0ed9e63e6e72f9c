/*
 * Builds cron strings of the form "minutes hours ? * days" from a notification's time window and
 * weekdays. It also checks a date against such a string through CronExpression, after DateHelper
 * has reset the date's time.
 */
package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.settings.notifications.model.SenseNotificationTypeParameters
import java.util.Date

object CronExpressionUtil {
    fun cronExpression(notificationScheduleParameter: SenseNotificationTypeParameters.NotificationScheduleParameter): List<String> {
        // The hour is the text before the colon, and the minute is the next two characters,
        // trimmed; "9:30" gives hour 9, minute 30.
        val startTimeHour = notificationScheduleParameter.startTime.substring(0, notificationScheduleParameter.startTime.indexOf(":")).toInt()

        val endTimeHour = notificationScheduleParameter.endTime.substring(0, notificationScheduleParameter.endTime.indexOf(":")).toInt()
        val startTimeMin = notificationScheduleParameter.startTime.substring(notificationScheduleParameter.startTime.indexOf(":") + 1).take(2).trim().toInt()
        val endTimeMin = notificationScheduleParameter.endTime.substring(notificationScheduleParameter.endTime.indexOf(":") + 1).take(2).trim().toInt()

        val weekdays = notificationScheduleParameter.weekdays.joinToString(",") {
            // 0 to 5 map to SUN to FRI; any other value becomes SAT.
            when (it) {
                0 -> {
                    "SUN"
                }
                1 -> {
                    "MON"
                }
                2 -> {
                    "TUE"
                }
                3 -> {
                    "WED"
                }
                4 -> {
                    "THU"
                }
                5 -> {
                    "FRI"
                }
                else -> {
                    "SAT"
                }
            }
        }

        val list = mutableListOf<String>()
        // Same hour gives one range, e.g. 10:15 to 10:45 gives "15-45 10-10".
        if (startTimeHour == endTimeHour) {
            list.add("$startTimeMin-$endTimeMin $startTimeHour-$endTimeHour ? * $weekdays")
        } else {
            // For 9:30 to 11:10 this gives "30-59 9-10"; an end hour of 0 wraps to 23.
            list.add("$startTimeMin-59 $startTimeHour-${if ((endTimeHour - 1) == -1) "23" else (endTimeHour - 1)} ? * $weekdays")

            // The example gives "00-10 10-11"; a start hour of 23 wraps to 0.
            list.add("00-$endTimeMin ${if ((startTimeHour + 1) == 24) "0" else (startTimeHour + 1)}-$endTimeHour ? * $weekdays")

            // When the end minute is below the start minute and at least one hour lies between,
            // the example adds "10-30 10-10".
            if (endTimeMin < startTimeMin && ((startTimeHour + 1) <=(endTimeHour - 1))) {
                list.add("$endTimeMin-$startTimeMin ${if (startTimeHour + 1 == 24) "0" else (startTimeHour + 1)}-${if ((endTimeHour -1) == -1) "23" else (endTimeHour -1)} ? * $weekdays")
            }
        }

        return list

    }

    fun isValid(cronExpression: String?, javaDate: Date): Boolean {
        if (cronExpression == null) {
            // No expression means no restriction.
            return true
        }
        val afterDateReset = DateHelper.resetTime(javaDate)
        try {
            val cron = CronExpression(cronExpression)
            // Valid when the next fire time after javaDate, once passed through resetTime, equals
            // the reset date, or when the reset date itself satisfies the expression.
            return (DateHelper.resetTime(cron.getNextValidTimeAfter(afterDateReset)) == afterDateReset
                    || cron.isSatisfiedBy(afterDateReset)
                    )
        } catch (e: Exception) {
            return false
        }
    }
}
