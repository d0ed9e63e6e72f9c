/*
 * Parses one valid-range entry from JSON into temperature bounds and applies them to a
 * MeasurementProgram. fromJsonObject reads the key, program, unit and four bounds, passing each
 * bound through parseTemperature. updateProgram then copies only the bounds that parsed onto the
 * program.
 */
package com.bridabex.subtemp.services.response

import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.utilities.Utilities

import org.json.JSONObject

class ValidRange(
    val key: String,
    val programType: String,
    val min: Float?,
    val max: Float?,
    val minIdeal: Float?,
    val maxIdeal: Float?,
    val unitOfMeasure: String
) {
    /**
     * Each non-null bound calls the matching setter, while a null keeps the program's current
     * value. For example, min=2 and max=null sets only the minimum.
     */
    fun updateProgram(measurementProgram: MeasurementProgram) {
        this.min
                ?.let(measurementProgram::setMin)

        this.max
                ?.let(measurementProgram::setMax)

        this.minIdeal
                ?.let(measurementProgram::setIdealMin)

        this.maxIdeal
                ?.let(measurementProgram::setIdealMax)
    }

    companion object {
        // "+inf"/"-inf" map to infinities; Fahrenheit values are converted to Celsius.
        private fun parseTemperature(tempString: String?, unitOfMeasure: String): Float? {
            try {
                if (tempString == null) {
                    return null
                }

                if (tempString == "+inf") return Float.POSITIVE_INFINITY
                if (tempString == "-inf") return Float.NEGATIVE_INFINITY

                // The unit match ignores case, so "FAHRENHEIT" converts too, and every other unit
                // passes through unconverted. The infinity markers above skip conversion entirely.
                return when (unitOfMeasure.lowercase()) {
                    "fahrenheit" -> Utilities.toCelsius(tempString.toFloat())
                    else -> tempString.toFloat()
                }
            } catch (e: NumberFormatException) {
                // Text that toFloat cannot parse becomes null here, so updateProgram later leaves
                // that bound unchanged on the program.
                return null
            }
        }

        @JvmStatic
        fun fromJsonObject(json: JSONObject): ValidRange? {
            val key = json.optString("key")
            val programType = json.optString("program")
            // When the unit is absent it defaults to Celsius, so the bounds are taken as they are.
            val unitOfMeasure = json.optString("unitOfMeasure", "Celsius")
            val min = parseTemperature(json.optString("min"), unitOfMeasure)
            val max = parseTemperature(json.optString("max"), unitOfMeasure)
            val minIdeal = parseTemperature(json.optString("minIdeal"), unitOfMeasure)
            val maxIdeal = parseTemperature(json.optString("maxIdeal"), unitOfMeasure)

            if (key == null || programType == null) {
                return null
            }

            return ValidRange(
                    key = key,
                    programType = programType,
                    min = min,
                    max = max,
                    minIdeal = minIdeal,
                    maxIdeal = maxIdeal,
                    unitOfMeasure = unitOfMeasure
            )
        }
    }
}
