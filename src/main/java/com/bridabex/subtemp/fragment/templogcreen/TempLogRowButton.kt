/*
 * Describes what a log row's button shows and does: a fixed text, a cancel marker, a cook action,
 * or a measure action whose callbacks lazily yield a route or an event. The factory chooses
 * Measure only when no entry is being measured, and the picture flag and the program's result
 * variable decide whether a tap yields a navigation route or a record event. The equality
 * overrides ignore the callback fields, so two buttons compare equal whenever their shown state
 * matches.
 */
package com.bridabex.subtemp.fragment.templogcreen

import androidx.annotation.ColorRes
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.MeasurementVariable

sealed class TempLogRowButton {
    companion object {

        /**
         * Shared instance; its route lambda yields null, so tapping it leads nowhere.
         */
        val notAvailable = Text(
            text = "n/a",
            color = R.color.temp_log_value_not_available,
            route = { null }
        )

        val empty = Text(
            text = "",
            color = R.color.black,
            route = { null }
        )

        /**
         * Example: with no entry being measured, withoutPicture false and a NUMBER result
         * variable, the Measure button routes nowhere but records the measurement directly; with
         * any other result variable it routes to the measure screen and emits no event.
         */
        fun measure(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?,
            taskMeta: TaskMeta?,
            currentMleBeingMeasuredId: String?,
            currentSessionId: String?,
            withoutPicture: Boolean
        ): TempLogRowButton =
            if (currentMleBeingMeasuredId == null) {
                val isGenericNumberMeasurement =
                    measurementLogEntry.measurementProgram.rootActionNode.resultVariable is MeasurementVariable.NUMBER
                // Both lambdas test the same condition, so exactly one of route and measureEvent
                // returns non-null.
                Measure(
                    route = {
                        if (withoutPicture || isGenericNumberMeasurement) {
                            null
                        } else {
                            TempLogRoute.GoToMeasure(measurementLogEntry)
                        }
                    },
                    measureEvent = {
                        if (withoutPicture || isGenericNumberMeasurement) {
                            TempLogEvent.RecordMeasurement(
                                measurementLogEntry = measurementLogEntry,
                                measurementSession = measurementSession,
                                taskMeta = taskMeta
                            )
                        } else {
                            null
                        }
                    }
                )
            } else if (measurementLogEntry.id == currentMleBeingMeasuredId) {
                if (currentSessionId == measurementSession?.id && currentSessionId != null) {
                    empty
                } else if (measurementSession == null && currentSessionId == null) {
                    empty
                } else {
                    empty
                }
            } else {
                // While some other entry is being measured, this entry gets the blank button.
                empty
            }
    }

    data class Cook(val measureEvent: () -> TempLogEvent?) : TempLogRowButton() {
        // Callbacks are not compared: all instances count as equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Cook
            return true
        }

        /**
         * A constant hash stays consistent with equals, which treats every Cook as equal.
         */
        override fun hashCode(): Int = 0
    }

    object Cancel : TempLogRowButton()

    data class Measure(
        val route: () -> TempLogRoute?,
        val measureEvent: () -> TempLogEvent?
    ) : TempLogRowButton() {
        // Callbacks are not compared: all instances count as equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Measure
            return true
        }

        /**
         * A constant hash stays consistent with equals, which treats every Measure as equal.
         */
        override fun hashCode(): Int = 0
    }

    data class Text(
        val text: String,
        @ColorRes val color: Int,
        val inProgress: Boolean = false,
        val measureEvent: (() -> TempLogEvent?)? = null,
        val route: () -> TempLogRoute?
    ) : TempLogRowButton() {
        // Only text and color take part in equality.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Text
            if (text != other.text) return false
            return color == other.color
        }

        /**
         * Example: a Text with "n/a" hashes as the string's hash times 31 plus the color resource
         * id, covering only the two fields equals compares.
         */
        override fun hashCode(): Int = text.hashCode() * 31 + color
    }


}
