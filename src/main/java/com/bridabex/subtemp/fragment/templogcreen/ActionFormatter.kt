/*
 * Turns a recorded log action, or a workflow node, into the short text shown for it.
 * format(Action) branches on the kind of ActionValue. Temperatures become a number or an
 * in-range/out-of-range label, sanitizer and number readings optionally carry their unit,
 * expirations become signed day counts and durations become mm:ss. format(Node) treats recorded
 * temperature nodes the same way. Each instance keeps one temperature formatter and one duration
 * format and reuses them on every call.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.convertToString
import com.bridabex.subtemp.utilities.formatWithUnit
import com.bridabex.temperature.models.InputMethod
import com.bridabex.workflow.checklistNodes.ExecuteInstructionNode
import com.bridabex.workflow.checklistNodes.QuestionNode
import com.bridabex.workflow.checklistNodes.RecordDateTimeNode
import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.checklistNodes.RecordPHNode
import com.bridabex.workflow.checklistNodes.RecordTemperatureNode
import com.bridabex.workflow.core.runtime.models.Node

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The includeUoMsForNonTemperatureMeasurements flag only changes sanitizer and number readings;
 * every other kind of value comes out the same either way.
 */
class ActionFormatter(
    private val includeUoMsForNonTemperatureMeasurements: Boolean = true
) {
    private val temperatureFormatter = TemperatureFormatter(1)
    private val durationFormat = SimpleDateFormat("mm:ss", Locale.getDefault())

    /**
     * The when is an expression with no else, so adding an ActionValue variant stops compilation
     * until it gets a branch here.
     */
    fun format(action: Action): String {
        return when (val value = action.value) {
            is ActionValue.TEMPERATURE -> {
                // Readings from SUBTEMP360 or a linked sensor show a range label instead of the
                // value; an isSensorLinked of null counts as not linked.
                if(action.method == Constants.MeasurementMethod.SUBTEMP360 || action.isSensorLinked == true) {
                    if(action.isInRange) getString(R.string.in_range) else getString(R.string.outofrange)
                } else {
                    temperatureFormatter.format(value.temperature!!)
                }
            }
            is ActionValue.SANITIZER -> {
                // toInt drops any fraction, so a ppm of 199.7 shows as 199ppm, or as 199 when
                // units are off.
                if (includeUoMsForNonTemperatureMeasurements) {
                    "${value.ppm.toInt()}ppm"
                } else {
                    "${value.ppm.toInt()}"
                }
            }
            is ActionValue.EXPIRATION -> {
                val today = Date()
                val expirationDate = value.date

                // Whole days until expiration; negative once the date has passed
                val diffInMillis: Long = abs(today.time - expirationDate.time)
                // TimeUnit.convert truncates, so 3.5 days ahead gives 3d and 2.2 days past gives
                // -2d; anything under a day either way gives 0d.
                val diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
                val finalDiff = if (today > expirationDate) -diffInDays else diffInDays
                val dateString = finalDiff.toString()

                "${dateString}d"
            }
            is ActionValue.TEXT_INPUT -> {
                value.textInput
            }
            is ActionValue.BINARY -> value.bool.convertToString()
            is ActionValue.DURATION -> {
                // Adds value.duration seconds as milliseconds so durationFormat can print it. For
                // example, 95 seconds adds 95000 ms and shows as 01:35 when the reset date has
                // zero minutes and seconds.
                val duration = DateHelper.resetTime(Date())
                duration.time = duration.time + value.duration * 1000L
                durationFormat.format(duration)
            }
            ActionValue.NONE -> {
                ""
            }

            is ActionValue.NUMBER -> {
               if(includeUoMsForNonTemperatureMeasurements){
                   // With units on, formatWithUnit on the number variable does the formatting;
                   // with units off, only the value is printed, using the variable's decimalPlaces
                   // in the locale's style.
                   value.numberVariable.formatWithUnit(value.number)
               }else{
                   Utilities.localeDecimalFormatter(value.number, value.numberVariable.decimalPlaces)
               }
            }
        }
    }

    fun format(node: Node): String {
        when (node) {
            is RecordTemperatureNode -> {
                // Sensor and thermometer input show only a range label, and an isInRange of null
                // counts as out of range; other input methods show the formatted temperature.
                return  if (node.inputMethod == InputMethod.Sensor || node.inputMethod == InputMethod.Thermometer) {
                    if(node.isInRange == true) getString(R.string.in_range) else getString(R.string.outofrange)
                } else {
                    temperatureFormatter.format(node.temperature!!)   }
            }
            is ExecuteInstructionNode -> { TODO("Function not supported yet on new Workflow_Engine_2.0. Code requires some update") }
            is QuestionNode -> { TODO("Function not supported yet on new Workflow_Engine_2.0. Code requires some update") }
            is RecordDateTimeNode -> { TODO("Function not supported yet on new Workflow_Engine_2.0. Code requires some update") }
            is RecordNumberNode -> { TODO("Function not supported yet on new Workflow_Engine_2.0. Code requires some update") }
            is RecordPHNode -> { TODO("Function not supported yet on new Workflow_Engine_2.0. Code requires some update") }
            else -> { TODO("Activity not supported yet on new Workflow_Engine_2.0. Code requires some update") }
        }
    }
}
