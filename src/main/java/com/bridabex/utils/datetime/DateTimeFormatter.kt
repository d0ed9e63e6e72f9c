/*
 * Converts kotlinx Instants to text and back through epoch milliseconds, delegating all formatting
 * to one wrapped java.text.DateFormat. The companion builds instances from a pattern, using either
 * the device locale and zone or US locale and UTC. It can also build them from date and time
 * styles, where None drops that half of the output.
 */
package com.bridabex.utils.datetime

import kotlinx.datetime.Instant
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeFormatter(
    private val dateFormat: DateFormat
) {
    fun format(
        instant: Instant
    ): String {
        return dateFormat.format(
            Date(instant.toEpochMilliseconds())
        )
    }

    /**
     * DateFormat.parse throws ParseException when the start of source cannot be read and may stop
     * before its end; the error call raises IllegalStateException only for a null result.
     */
    fun parse(
        source: String
    ): Instant {
        return dateFormat.parse(
            source
        )?.time?.let { ts ->
            Instant.fromEpochMilliseconds(ts)
        } ?: error(
            "Failed to parse date $source with pattern $dateFormat"
        )
    }

    companion object {
        /**
         * Output follows the device's current default locale and zone as read at creation, so the
         * same instant can print differently on other devices.
         */
        fun locale(
            pattern: String
        ): DateTimeFormatter {
            return DateTimeFormatter(
                dateFormat = SimpleDateFormat(
                    pattern
                    , Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getDefault()
                }
            )
        }

        /**
         * A fixed US locale and UTC zone keep month names, digits and times independent of device
         * settings.
         */
        fun utc(
            pattern: String
        ): DateTimeFormatter {
            return DateTimeFormatter(
                dateFormat = SimpleDateFormat(
                    pattern
                    , Locale.US
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            )
        }

        /**
         * When both styles are None, the first branch runs and passes 0 as the time style, which
         * DateFormat reads as FULL.
         */
        fun locale(
            dateStyle: Style
            , timeStyle: Style
        ): DateTimeFormatter {
            return DateTimeFormatter(
                dateFormat = when {
                    // Only the time part is formatted here, so dateStyle's value is never used.
                    dateStyle == Style.None -> {
                        DateFormat.getTimeInstance(
                            timeStyle.jvmRawValue
                            , Locale.getDefault()
                        ).apply {
                            timeZone = TimeZone.getDefault()
                        }
                    }
                    // Only the date part is formatted here, so timeStyle's value is never used.
                    timeStyle == Style.None -> {
                        DateFormat.getDateInstance(
                            dateStyle.jvmRawValue
                            , Locale.getDefault()
                        ).apply {
                            timeZone = TimeZone.getDefault()
                        }
                    }
                    else -> {
                        DateFormat.getDateTimeInstance(
                            dateStyle.jvmRawValue
                            , timeStyle.jvmRawValue
                            , Locale.getDefault()
                        ).apply {
                            timeZone = TimeZone.getDefault()
                        }
                    }
                }
            )
        }
    }

    enum class Style(
        val jvmRawValue: Int
    ) {
        /**
         * The 0 shared by None and DateFormat.FULL is only passed on when both styles are None.
         */
        None(
            jvmRawValue = 0
        )
        , Short(
            jvmRawValue = DateFormat.SHORT
        )
        , Medium(
            jvmRawValue = DateFormat.MEDIUM
        )
        , Long(
            jvmRawValue = DateFormat.LONG
        )
    }
}
