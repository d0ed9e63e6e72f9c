/*
 * Builds the validators for the two numeric notification inputs, keyed by input name, so a caller
 * can look one up and pass it the raw text. Each validator reads its bounds from its parameters
 * map and treats a missing or unparsable bound as unbounded. It returns Success, or a Failure
 * carrying a localized message that names the violated bound.
 */
package com.bridabex.subtemp.settings.notifications.util

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.model.NotificationParameterValidator
import com.bridabex.subtemp.settings.notifications.model.ParameterValidationResult
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureScale

object ParametersValidatorUtil {

    /**
     * Each call creates fresh validator objects, so parameters set on one map's validators do not
     * reach another call's.
     */
    fun getNotificationParametersValidators(): HashMap<String, NotificationParameterValidator> {
        return hashMapOf(
            "temperatureInput" to object : NotificationParameterValidator() {
                override fun validate(value: String?): ParameterValidationResult {
                    // Null or unparsable input fails before any bound is read.
                    val float = value?.toFloatOrNull() ?: return ParameterValidationResult.Failure(
                        getString(R.string.must_be_a_positive_number)
                    )
                    var min = parameters?.get("minCelsius")?.toFloatOrNull() ?: Float.NEGATIVE_INFINITY
                    var max = parameters?.get("maxCelsius")?.toFloatOrNull() ?: Float.POSITIVE_INFINITY

                    val minF = parameters?.get("minFahrenheit")?.toFloatOrNull() ?: Float.NEGATIVE_INFINITY
                    val maxF = parameters?.get("maxFahrenheit")?.toFloatOrNull() ?: Float.POSITIVE_INFINITY

                    // The value is compared, not converted. Under Fahrenheit, minFahrenheit and
                    // maxFahrenheit replace the Celsius pair, while Celsius keeps it.
                    val defaultScale = TemperatureScale.scaleDefault()

                    when(defaultScale) {
                        TemperatureScale.Fahrenheit -> {
                            min = minF
                            max = maxF
                        }
                        TemperatureScale.Celsius -> {}
                    }

                    return when {
                        float in min..max -> ParameterValidationResult.Success
                        // Example: under Fahrenheit, minFahrenheit "32" and input "20" give the
                        // greater-than message with "32.0" followed by the scale's degree text.
                        float < min -> ParameterValidationResult.Failure(getString(R.string.must_be_greater_than_s, "$min${defaultScale.stringWithDegree}"))
                        else -> ParameterValidationResult.Failure(getString(R.string.must_be_less_than_s, "$max${defaultScale.stringWithDegree}"))
                    }
                }
            },
            "durationInput" to object : NotificationParameterValidator() {
                override fun validate(value: String?): ParameterValidationResult {
                    val float = value?.toFloatOrNull() ?: return ParameterValidationResult.Failure(
                        getString(R.string.must_be_a_positive_number)
                    )
                    // Truncation check: 5.0 gives 5 - 5.0 = 0 and counts as whole, while 5.5 gives
                    // 5 - 5.5 = -0.5.
                    val isInteger = float.toInt() - float == 0f
                    val min = parameters?.get("minValue")?.toFloatOrNull() ?: Float.NEGATIVE_INFINITY
                    val max = parameters?.get("maxValue")?.toFloatOrNull() ?: Float.POSITIVE_INFINITY

                    // The range is tested before the whole-number rule. An out-of-range fraction
                    // therefore reports the bound, while an in-range fraction such as 2.5 falls to
                    // the generic message. Bounds are shown truncated to integers.
                    return when {
                        float in min..max && isInteger -> ParameterValidationResult.Success
                        float < min -> ParameterValidationResult.Failure(getString(R.string.must_be_greater_than_s, "${min.toInt()}"))
                        float > max -> ParameterValidationResult.Failure(getString(R.string.must_be_less_than_s, "${max.toInt()}"))
                        else -> ParameterValidationResult.Failure(getString(R.string.must_be_a_positive_number))
                    }
                }
            }
        )
    }
}
