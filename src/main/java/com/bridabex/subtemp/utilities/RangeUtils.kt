/*
 * Builds display text for temperature and duration ranges from stored limits. The store helpers
 * each pick the first measurement program whose type is "Cold" or "Hot" and pass its normal or
 * ideal limits to range. They return an empty string when the store has no such program. Each
 * range formatter checks for sentinel bounds: a low sentinel gives the "below" text plus the high
 * value, and a high sentinel gives the "above" text plus the low value. Otherwise both values fill
 * a two-placeholder pattern. The report helpers add a localized label and join the normal and
 * ideal ranges through rangeAndIdealRange.
 */
package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.temperature.models.Temperature

class RangeUtils {

    companion object {

        /**
         * Formats the normal Cold limits with the s_to_s pattern; a store with no "Cold" program
         * makes run return null, which orEmpty turns into "".
         */
        fun coldDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Cold" }
            return program?.run {
                range(minTemperature, maxTemperature, appContext.getString(R.string.s_to_s))
            }.orEmpty()
        }

        /**
         * Uses the same Cold lookup as coldDescription but formats the ideal limits instead of the
         * normal ones.
         */
        fun coldIdealDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Cold" }
            return program?.run {
                range(idealMinTemperature, idealMaxTemperature, appContext.getString(R.string.s_to_s))
            }.orEmpty()
        }

        // Infinite bounds mark an open-ended duration range
        fun durationRange(
                low: Float,
                high: Float,
                decimalPlaces: Int,
                description: String
        ): String {
            // The low check runs first, so when both bounds are infinite the result is "below"
            // followed by the formatted high; for low = -∞ and high = 90f, the result is the below
            // text plus formatDuration(90f).
            return when {
                low == Float.NEGATIVE_INFINITY
                -> "${getString(R.string.below)} ${formatDuration(f = high)}"
                high == Float.POSITIVE_INFINITY
                -> "${getString(R.string.above)} ${formatDuration(f = low)}"
                else -> {
                    String.format(description, formatDuration(f = low),
                            formatDuration(f = high))
                }
            }
        }

        /**
         * toInt truncates toward zero, so 90.9f is converted as 90 before toTimeFormat runs.
         */
        private fun formatDuration(f: Float) =
                f.toInt().toTimeFormat()

        /**
         * Same as coldDescription, but for the first program typed "Hot".
         */
        fun hotDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Hot" }
            return program?.run {
                range(minTemperature, maxTemperature, appContext.getString(R.string.s_to_s))
            }.orEmpty()
        }

        /**
         * Uses the ideal limits of the first "Hot" program; the result is empty if there is none.
         */
        fun hotIdealDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Hot" }
            return program?.run {
                range(idealMinTemperature, idealMaxTemperature, appContext.getString(R.string.s_to_s))
            }.orEmpty()
        }

        /**
         * Temperatures are always shown with one decimal place, and a low equal to Temperature.min
         * takes precedence over a high equal to Temperature.max.
         */
        fun range(low: Temperature, high: Temperature, description: String): String {
            val format = TemperatureFormatter(decimalPlaces = 1)
            return when {
                low == Temperature.min -> "${getString(R.string.below)} ${format.format(high)}"
                high == Temperature.max -> "${getString(R.string.above)} ${format.format(low)}"
                else -> {
                    String.format(
                            description,
                            format.format(low),
                            format.format(high))
                }
            }
        }

        /**
         * Each limit pair is formatted with the s__s pattern, and the two results fill the
         * placeholders of the ideal-holding-temperature sentence, normal range first.
         */
        fun rangeAndIdealRange(measurementProgram: MeasurementProgram) =
                SubWayApplication.getAppContext().run {
                    getString(R.string.s_with_an_ideal_holding_temperature_of_s).format(
                            range(measurementProgram.minTemperature,
                                    measurementProgram.maxTemperature,
                                    getString(R.string.s__s)),
                            range(measurementProgram.idealMinTemperature,
                                    measurementProgram.idealMaxTemperature,
                                    getString(R.string.s__s))
                    )
                }

        /**
         * Only a non-binary program on an entry whose ingKey is null yields text: the program's
         * detailedRange with ")" appended; every other entry gets "".
         */
        fun rangeNextToItemName(mle: MeasurementLogEntry) =
                if (mle.measurementProgram.mainMeasurementVariable == MeasurementVariable.BINARY) {
                    ""
                } else if (mle.ingKey == null) {
                    "${mle.measurementProgram.detailedRange})"
                } else {
                    ""
                }

        /**
         * Concatenates the cold_ label directly onto the combined normal-and-ideal text, so any
         * spacing must come from the label resource.
         */
        fun reportColdDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Cold" }
            return program?.run {
                "${appContext.getString(R.string.cold_)}${rangeAndIdealRange(
                        this)}"
            }.orEmpty()
        }

        fun reportHotDescription(store: Store): String {
            val appContext = SubWayApplication.getAppContext()
            val program = store.measurementPrograms.firstOrNull { it.type == "Hot" }
            return program?.run {
                "${appContext.getString(R.string.hot_)}${rangeAndIdealRange(
                        this)}"
            }.orEmpty()
        }

        /**
         * Forwards to the five-parameter overload with an empty unit string.
         */
        fun range(
                low: Float,
                high: Float,
                decimalPlaces: Int,
                description: String = getString(R.string.s__s)
        ): String = range(low, high, decimalPlaces, description, "")

        // Float.MIN_VALUE / Float.MAX_VALUE mark an open-ended range
        fun range(
                low: Float,
                high: Float,
                decimalPlaces: Int,
                description: String = getString(R.string.s__s),
                unit: String = ""
        ): String {
            // The low sentinel is checked before the high one; in the normal case both values are
            // formatted with the same decimalPlaces and unit before filling the pattern.
            return when {
                low == Float.MIN_VALUE
                -> "${getString(R.string.below)} ${formatRangeValue(decimalPlaces, unit, high)}"
                high == Float.MAX_VALUE
                -> "${getString(R.string.above)} ${formatRangeValue(decimalPlaces, unit, low)}"
                else -> String.format(
                        description,
                        formatRangeValue(decimalPlaces, unit, low),
                        formatRangeValue(decimalPlaces, unit, high))
            }
        }

        /**
         * Appends the unit immediately after the locale-formatted number, with no separator.
         */
        private fun formatRangeValue(decimalPlaces: Int, unit: String, value: Float) =
                Utilities.localeDecimalFormatter(value, decimalPlaces) + unit
    }
}
