/*
 * Flags a temperature or sanitizer reading that falls too far outside the measurement program's
 * min–max range, when the account enables that alert. The warning text is built once at
 * construction from the formatted reading and the product name. validate then checks the bounds
 * and returns that text with generic confirm and retake labels.
 */
package com.bridabex.subtemp.utilities.actionValidation

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.recognition.ImageRecognitionManager
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.getExhaustive

class IllogicalValueValidationRule(
    private val isShowIllogicalMeasurementAlert: Boolean, //Account.isShowIllogicalMeasurementAlert
    private val temperatureIllogicalThreshold: Double,
    private val ppmIllogicalThreshold: Double,
    productName: String, //measurementLogEntry
    private val workflow: MeasurementProgram, //measurementLogEntry
    private val actionValue: ActionValue,
) : ActionValidationRule {

    private val confirmMessage = getString(R.string.confirm)
    private val retakeMessage = getString(R.string.retake)

    /**
     * Built eagerly even when the alert is off, so a TEMPERATURE value without a temperature
     * throws here. Other value kinds get an empty text because they never fail.
     */
    private val warningMessage = when (actionValue) {
        is ActionValue.TEMPERATURE -> {
            val formattedTemperature = TemperatureFormatter(decimalPlaces = 1)
                .format(actionValue.temperature!!)
            String.format(
                getString(R.string.please_confirm_the_temperature_for),
                formattedTemperature,
                productName
            )
        }

        is ActionValue.SANITIZER -> {
            // The ppm text is formatted with its unit through the app context.
            val formattedPpm =
                Utilities.getSanitizerConcentrationForDisplayWithUnit(
                    actionValue.ppm,
                    ImageRecognitionManager.appContext,
                )
            String.format(
                getString(R.string.please_confirm_the_ppm_for),
                formattedPpm,
                productName
            )
        }
        is ActionValue.EXPIRATION,
        is ActionValue.BINARY,
        is ActionValue.DURATION,
        ActionValue.NONE,
        is ActionValue.TEXT_INPUT,
        is ActionValue.NUMBER -> ""
    }

    override fun validate(): ActionValidationResult {
        // The accepted band is open: it runs from min minus the threshold to max plus the
        // threshold, with both ends excluded. With min 200, max 400 and a ppm threshold of 50,
        // readings strictly between 150 and 450 pass, and 450 itself fails.
        val isThresholdFormulaTrue = when (actionValue) {
            // Temperature value is lower/higher than user setting
            is ActionValue.TEMPERATURE ->
                with(actionValue.temperature!!.celsiusValue) {
                    // The reading's Celsius value is what gets compared against the program
                    // bounds.
                    toDouble() > (workflow.min - temperatureIllogicalThreshold) &&
                            toDouble() < (workflow.max.toFloat() + temperatureIllogicalThreshold)
                }


            // PPM value is lower/higher than user setting
            is ActionValue.SANITIZER ->
                actionValue.ppm.toDouble() > (workflow.min - ppmIllogicalThreshold) &&
                        actionValue.ppm.toDouble() < (workflow.max.toFloat() + ppmIllogicalThreshold)

            is ActionValue.EXPIRATION,
            is ActionValue.BINARY,
            is ActionValue.DURATION,
            ActionValue.NONE,
            is ActionValue.TEXT_INPUT,
            is ActionValue.NUMBER -> true
        }.getExhaustive()
        // When the alert is disabled, every value is valid, whatever the range check says.
        return if (!isShowIllogicalMeasurementAlert || isThresholdFormulaTrue) {
            ActionValidationResult.Valid()
        } else {
            ActionValidationResult.ValidationError(
                warningMessage = warningMessage,
                confirmMessage = confirmMessage,
                retakeMessage = retakeMessage
            )
        }
    }
}
