/*
 * Turns one recorded Action into an HTML fragment for a daily report, choosing the markup by the
 * kind of ActionValue it holds. Every case except NONE wraps the shown text in a bold tag colored
 * by colorStyle. With withBackground true, out-of-range text is white; otherwise it is red.
 * tdStyle gives out-of-range actions a fixed cell background. Manual entries can get an "(M)"
 * marker whose color comes from manualFlagColor.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Constants.MeasurementMethod
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.convertToString
import com.bridabex.subtemp.utilities.formatWithUnit
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.htmlEscape

class ActionHtmlFormatter(
    private val withBackground: Boolean = true
) {

    private val temperatureFormatter = TemperatureFormatter(1)
    private val actionFormatter = ActionFormatter()

    fun format(action: Action): String {
        return when (val value = action.value) {
            is ActionValue.TEMPERATURE -> {
                // SUBTEMP360 and linked sensors show in/out of range instead of the value
                val shouldShowActionValue = action.method != MeasurementMethod.SUBTEMP360 && action.isSensorLinked != true
                var text = if (shouldShowActionValue) {
                    // The temperature must be non-null whenever the value is shown, because the !!
                    // throws otherwise.
                    temperatureFormatter.format(value.temperature!!)
                } else {
                    if (action.isInRange) {
                        getString(R.string.in_range)
                    } else {
                        getString(R.string.outofrange)
                    }
                }

                // The spaces on each side of the text are kept inside the bold tag, as in every
                // other branch.
                text = "<b ${colorStyle(action.isInRange, withBackground)}> $text </b>"

                // With a background the marker is a subscript; without one it is an inline span.
                if (action.method == MeasurementMethod.MANUAL) {
                    text += if (withBackground)
                        "<sub class = 'manualFlag' style = 'color: ${manualFlagColor(action.isInRange, withBackground)}'>(M)</sub>"
                    else
                        "<span class = 'manualFlag' style = 'color: ${manualFlagColor(action.isInRange, withBackground)}'>(M)</span>"
                }
                text
            }
            is ActionValue.SANITIZER -> {
                "<b ${colorStyle(action.isInRange, withBackground)}> ${Utilities.getSanitizerConcentrationForDisplayWithUnit(value.ppm)} </b>"
            }
            is ActionValue.EXPIRATION -> {
                "<b ${colorStyle(action.isInRange, withBackground)}> ${DateHelper.stringFromDate(value.date).htmlEscape()} </b>"
            }
            is ActionValue.BINARY -> {
                "<b ${colorStyle(action.isInRange, withBackground)}> ${value.bool.convertToString()} </b>"
            }
            is ActionValue.DURATION -> {
                "<b ${colorStyle(action.isInRange, withBackground)}> ${actionFormatter.format(action)} </b>"
            }
            is ActionValue.TEXT_INPUT -> {
                "<b ${colorStyle(action.isInRange, withBackground)}> ${value.textInput.htmlEscape()} </b>"
            }
            is ActionValue.NUMBER -> {
                // The number is formatted with its variable's unit and escaped, because it is
                // placed straight into HTML.
                val displayText = value.numberVariable.formatWithUnit(
                    value.number
                ).htmlEscape()

                var html = "<b ${colorStyle(action.isInRange, withBackground)}> " +
                        displayText +
                        " </b>"
                // Among number values, only pH results get the manual marker. A missing actionNode
                // or resultVariable counts as not pH.
                val isPH = action.actionNode?.resultVariable?.isPH ?: false
                if (isPH && action.method == MeasurementMethod.MANUAL) {
                    html += "<span class = 'manualFlag' style = 'color: ${manualFlagColor(action.isInRange, withBackground)}'>" +
                            "(M)</span>"
                }
                html
            }
            // NONE yields an empty string with no bold tag at all.
            ActionValue.NONE -> ""
        }.exhaustive
    }

    /**
     * Delegates to the companion version, passing the action's range flag.
     */
    fun tdStyle(action: Action, onlyCss: Boolean = false): String = tdStyle(action.isInRange, onlyCss)

    companion object {
        // In-range actions get an empty string, so no attribute is added. For example,
        // tdStyle(false, true) gives "background-color:#DD3705", which can be merged into an
        // existing style, and tdStyle(false) gives "style='background-color:#DD3705'".
        fun tdStyle(isInRange: Boolean, onlyCss: Boolean = false): String {
            if (isInRange) return ""

            val backgroundColor = "#DD3705"

            val style = "background-color:$backgroundColor"
            return if (onlyCss) {
                style
            } else {
                "style='$style'"
            }
        }
    }

    /**
     * The marker is red in every case except out-of-range with background, where it is white so it
     * shows against the cell color.
     */
    private fun manualFlagColor(actionInRange: Boolean, withBackground: Boolean): String {
        return if (actionInRange || !withBackground)
            "red"
        else
            "white"
    }

    /**
     * Returns a whole style attribute. In-range values are green whatever withBackground is.
     */
    fun colorStyle(actionInRange: Boolean, withBackground: Boolean): String {
        return if (actionInRange)
            "style='color:#008938'"
        else {
            if (withBackground)
                "style='color:white'"
            else
                "style='color:red'"
        }
    }
}
