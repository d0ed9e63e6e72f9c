/*
 * Builds a ProgramItemConfig from one JSON object using Gson's streaming reader, and ends the
 * process if asked to write one. read collects string fields by name, keeps defaults for null or
 * absent values and skips unknown keys. It then splits three parallel "<>"-joined strings (cron
 * expressions, any-time flags and optional time intervals) position by position into
 * ScheduleConfig entries. If a schedule string is missing or the counts don't match, it logs the
 * typeKey and returns the config with an empty schedule list.
 */
package com.bridabex.subtemp.loadconfiguration.core.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.bridabex.subtemp.realm.pojos.ScheduleConfig
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.toBool
import kotlin.system.exitProcess

class ProgramItemConfigTypeAdapter : TypeAdapter<ProgramItemConfig>() {
    // Writing is not supported; the process is terminated
    override fun write(out: JsonWriter?, value: ProgramItemConfig?) {
        exitProcess(1)
    }

    override fun read(`in`: JsonReader?): ProgramItemConfig {

        //Variables to construct the ProgramItemConfig
        var categoryKey = ""
        var typeKey = ""
        var workflowKey = ""
        var group = ""
        var defaultInGroup = true


        // These hold the raw "<>"-joined strings and stay null when the key is absent or its value
        // is JSON null.
        var timeIntervals: String? = null
        var anyTimeIntervals: String? = null
        var cronExpressions: String? = null


        `in`?.beginObject()
        while (`in` != null && `in`.hasNext()) {
            val name = `in`.nextName()
            // A JSON null must be consumed to move the reader on, and the field keeps its default.
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                continue
            }

            when (name) {
                "timeIntervals" -> timeIntervals = `in`.nextString()
                "workflowKey" -> workflowKey = `in`.nextString()
                "anyTimeInterval" -> anyTimeIntervals = `in`.nextString()
                "cronExpression" -> cronExpressions = `in`.nextString()
                "categoryKey" -> categoryKey = `in`.nextString()
                "typeKey" -> typeKey = `in`.nextString()
                "group" -> group = `in`.nextString()
                "defaultInGroup" -> {
                    // If toBool yields null, defaultInGroup stays true.
                    `in`.nextString().toBool()?.let { defaultInGroup = it }
                }
                else -> `in`.skipValue()
            }
        }
        `in`?.endObject()

        val scheduleConfigs = mutableListOf<ScheduleConfig>()
        if (cronExpressions.isNullOrEmpty() || anyTimeIntervals.isNullOrEmpty()) {
            ZYLog.logNoFormat("Failed to parse schedule for typeKey ${typeKey}")
        } else {
            // For example "A<>B" splits to ["A", "B"], and empty segments are kept.
            val split = cronExpressions.split("<>").toList()
            val anyInts = anyTimeIntervals.split("<>")
                .map { it.toBoolean() }
            val timeIntervalStrs = timeIntervals?.split("<>")?.toList() ?: emptyList<String>()
            val limit = split.size


            // Cron and flag counts must match: "A<>B" with "true" gives 2 against 1, so no
            // schedules are built, while the time interval count is not checked.
            if(anyInts.size != limit) {
                ZYLog.logNoFormat("Failed to parse schedule for typeKey ${typeKey}")
            } else {
                for (x in 0 until limit) {
                    val scheduleConfig = ScheduleConfig().apply {
                        expression = split[x]
                        anyTimeInterval = anyInts[x]
                        // Entries past the end of a shorter time interval list keep
                        // ScheduleConfig's own timeIntervalsString.
                        if (x < timeIntervalStrs.size)
                            timeIntervalsString = timeIntervalStrs[x]

                    }
                    scheduleConfigs.add(scheduleConfig)
                }
            }


        }


        val config = ProgramItemConfig(
            typeKey, workflowKey, categoryKey, group, defaultInGroup, scheduleConfigs
        )
        return config
    }
}
