/*
 * Renders HTML reports with Korte templates. The companion builds one TemplateConfig that every
 * render shares. It registers numeric aggregates (average, min, max and median, plus "All"
 * variants), number-formatting filters, an Instant difference function and a duration formatter.
 * renderHtml compiles the given template source against that config and evaluates it with the
 * model. Most helpers yield null rather than a value when they have nothing to work on.
 */
package com.bridabex.reporttemplate

import com.soywiz.korte.Filter
import com.soywiz.korte.Template
import com.soywiz.korte.TemplateConfig
import com.soywiz.korte.TeFunction as TemplateFunction
import com.bridabex.utils.FixedDecimalFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class ReportTemplateUseCase {
    companion object {
        /**
         * Built once when the companion loads, so every call to renderHtml sees the same
         * registered functions and filters.
         */
        private val templateConfig = TemplateConfig().apply {
            this.register(TemplateFunction("average") { args ->
                val doubles = args.mapNotNull { it?.toDynamicDouble() }
                // Null arguments are dropped, so average(2, null, 4) gives 3.0. An empty list
                // returns null instead of the NaN that Kotlin's average would give.
                if (doubles.isNotEmpty()) {
                    doubles.average()
                } else {
                    null
                }
            })
            this.register(Filter("formatNumber") {
                if (this.subject != null) {
                    // The first filter argument is the number of decimal places passed to
                    // FixedDecimalFormatter.
                    FixedDecimalFormatter(
                        decimalPlaces = this.args[0].toDynamicInt()
                    ).format(this.subject.toDynamicDouble())
                } else {
                    null
                }
            })
            this.register(Filter("number") {
                this.subject?.toDynamicDouble()
            })
            this.register(TemplateFunction("min") { args ->
                args.mapNotNull { it?.toDynamicDouble() }.minByOrNull { it }
            })
            // The "All" variants yield null unless every argument converts to a number
            this.register(
                TemplateFunction("minAll") { args ->
                    val doubles = args.mapNotNull { it?.toDynamicDouble() }
                    // Any dropped null makes the sizes differ, so minAll(3, null) gives null while
                    // min(3, null) gives 3.0.
                    if (args.size == doubles.size) {
                        doubles.minByOrNull { it }
                    } else {
                        null
                    }
                }
            )
            this.register(TemplateFunction("max") { args ->
                args.mapNotNull { it?.toDynamicDouble() }.maxByOrNull { it }
            })
            this.register(
                TemplateFunction("maxAll") { args ->
                    val doubles = args.mapNotNull { it?.toDynamicDouble() }
                    if (args.size == doubles.size) {
                        doubles.maxByOrNull { it }
                    } else {
                        null
                    }
                }
            )
            this.register(
                TemplateFunction("median") { args ->
                    val sortedValues = args.mapNotNull { it?.toDynamicDouble() }.sorted()
                    if (sortedValues.isEmpty()) {
                        null
                    } else {
                        // For an even count, the two middle values are averaged: [1, 3, 5, 7]
                        // gives (5 + 3) / 2 = 4.0. For an odd count, [1, 3, 5] takes index 1,
                        // which is 3.0.
                        if (sortedValues.size % 2 == 0) {
                            (sortedValues[sortedValues.size / 2] + sortedValues[sortedValues.size / 2 - 1]) / 2
                        } else {
                            sortedValues[sortedValues.size / 2]
                        }
                    }
                }
            )
            this.register(
                TemplateFunction("medianAll") { args ->
                    val doubles = args.mapNotNull { it?.toDynamicDouble() }
                    val sortedValues = doubles.sorted()
                    // The median is produced only when at least one argument exists and none were
                    // dropped.
                    if (sortedValues.isNotEmpty() && args.size == sortedValues.size) {
                        if (sortedValues.size == 1) {
                            sortedValues.first()
                        } else {
                            if (sortedValues.size % 2 == 0) {
                                (sortedValues[sortedValues.size / 2] + sortedValues[sortedValues.size / 2 - 1]) / 2
                            } else {
                                sortedValues[sortedValues.size / 2]
                            }
                        }
                    } else {
                        null
                    }
                }
            )
            this.register(
                TemplateFunction("timeDiff") { args ->
                    if (args[0] != null && args[1] != null) {
                        val one = args[0] as Instant
                        val two = args[1] as Instant
                        one - two
                    } else {
                        null
                    }
                }
            )
            this.register(Filter("formatDuration") {
                val duration = this.subject as? Duration
                if (duration != null) {
                    // The optional argument is turned into a Duration with .minutes, so the
                    // default of 10 means ten minutes. An argument that is not an Int falls back
                    // to 10.
                    val minAsSeconds = this.args
                        .firstOrNull()
                        .let { it as? kotlin.Int } ?: 10
                    val minTime = minAsSeconds.minutes
                    duration.formatUnits(minTime)
                } else {
                    null
                }
            })
        }

        // Seconds are only shown for durations shorter than minTime
        private fun Duration.formatUnits(minTime: Duration): String {
            // Hours are not reduced modulo 24, so 26 hours prints as "26h". With minTime at ten
            // minutes, 1h 0m 5s gives "1h 0m": minutes show because both hours and seconds are
            // non-zero, but seconds are dropped. 5m 30s gives "5m 30s", and a zero duration gives
            // an empty string.
            val hours = this.inWholeHours
            val minutes = (this.inWholeMinutes % 60).toInt()
            val seconds = (this.inWholeSeconds % 60).toInt()
            val showHours = hours != 0L
            val showSeconds = seconds != 0
            val showMinutes = minutes != 0 || (showSeconds && showHours)

            val sb = StringBuilder()
            if (showHours) sb.append("${hours}h ")
            if (showMinutes) sb.append("${minutes}m ")
            if (showSeconds && this < minTime) sb.append("${seconds}s")

            return sb.toString().trim()
        }
    }

    fun renderHtml(
        template: String,
        reportModel: ReportTemplate.Model
    ): String {
        // Korte renders through suspending calls, so runBlocking holds the calling thread until
        // the HTML is ready. The template is compiled again on each call.
        return runBlocking {
            val templateToUse = Template(template, templateConfig)
            templateToUse(reportModel)
        }
    }
}
