/*
 * Rebuilds per-interval statistics records from the JSON stored on each day log, as a step of a
 * schema migration. It reads every day log through one DAO and parses its stored header JSON. It
 * sets the day string from that JSON, then creates one statistics record for each element of the
 * measure-stats array through a second DAO that shares the same realm.
 */
package com.bridabex.subtemp

import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.TimeIntervalStatisticsDAO
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.formattedStacktrace
import com.bridabex.subtemp.utilities.jsonObjects
import io.realm.Realm
import org.json.JSONObject

/**
 * Creates TimeIntervalStatistics records from the stats stored in each day log's remote file header JSON.
 * A failure stops processing of that day log and is logged.
 */
internal fun createDayLogStatistics(realm: Realm) {
    ZYLog.log("Migration createDayLogStatistics")
    val daoDayLog = DayLogDAO(realm)
    val daoTimeIntervalStatistics = TimeIntervalStatisticsDAO(realm)
    daoDayLog.findAll().forEach { dayLog ->
        try {
            val mStatsJsonData = dayLog.remoteFileHeaderJson
            // Day logs with no stored header are skipped; return@forEach moves on to the next day
            // log rather than leaving the function.
            if (mStatsJsonData.isNullOrEmpty()) {
                return@forEach
            }
            // JSONObject and getJSONArray throw on malformed text or a missing array. The catch
            // then skips the rest of this day log, while records created for it earlier stay.
            val logJson = JSONObject(mStatsJsonData)
            dayLog.setDayString(logJson.optString("measureDate"))
            val logs = logJson.getJSONArray("measureStats")
            logs.jsonObjects().forEach { intervalStatsJson ->
                val startDate = intervalStatsJson.optString("startedDate").let {
                    if (it.isNullOrEmpty()) {
                        null
                    } else {
                        DateHelper.dateFromISO8601String(it)
                    }
                }
                // Missing numeric keys become 0 through optInt and a missing user becomes an empty
                // string; the second argument is always false here.
                daoTimeIntervalStatistics.create(
                    dayLog.id,
                    false,
                    intervalStatsJson.optInt("measureOrder"),
                    startDate,
                    intervalStatsJson.optInt("items"),
                    intervalStatsJson.optInt("measuredItems"),
                    intervalStatsJson.optInt("inRangeItems"),
                    intervalStatsJson.optString("user"),
                    intervalStatsJson.optInt("requiredTasks"),
                    intervalStatsJson.optInt("completedTasks"),
                    intervalStatsJson.optInt("manualMeasuredItems"),
                    intervalStatsJson.optInt("totalRequiredMeasurements"),
                    intervalStatsJson.optInt("inRangeRequiredMeasurements"),
                    intervalStatsJson.optInt("allCompletedTasks"),
                    intervalStatsJson.optInt("missedTasks"),
                    intervalStatsJson.optInt("missedRequiredTasks"),
                    intervalStatsJson.optInt("completedRequiredMeasurements"),
                    intervalStatsJson.optInt("completedMeasurements"),
                )
            }
        } catch (ex: Exception) {
            ZYLog.log(ex.formattedStacktrace())
        }
    }
}
