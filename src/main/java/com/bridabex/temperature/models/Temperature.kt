/*
 * Holds a temperature as one Celsius float and derives Fahrenheit from it when asked, with
 * companion helpers that convert single values between the scales. Equality, ordering and
 * subtraction all work on the Celsius value, and subtracting two temperatures gives a
 * TemperatureOffset, not a Temperature.
 */
package com.bridabex.temperature.models

data class Temperature(val celsiusValue: Float) : Comparable<Temperature> {

    constructor(value: Float, scale: TemperatureScale) : this(
        when (scale) {
            TemperatureScale.Celsius -> value
            TemperatureScale.Fahrenheit -> Companion.toCelsius(value)
        }
    )

    /**
     * Computed once on first read; it is not a constructor property, so equals and hashCode ignore
     * it.
     */
    val fahrenheitValue: Float by lazy { Companion.toFahrenheit(celsiusValue) }

    fun floatValue(scale: TemperatureScale): Float =
        when (scale) {
            TemperatureScale.Celsius -> celsiusValue
            TemperatureScale.Fahrenheit -> fahrenheitValue
        }

    operator fun minus(t2: Temperature): TemperatureOffset =
        TemperatureOffset(this.celsiusValue - t2.celsiusValue)

    override fun compareTo(other: Temperature): Int =
        celsiusValue.compareTo(other.celsiusValue)

    companion object {

        fun toCelsius(fahrenheit: Float): Float {
            // Example: 212°F gives (212 - 32) * 5 / 9 = 100°C.
            return (fahrenheit - 32) * 5 / 9f
        }

        fun toFahrenheit(celsius: Float): Float {
            // Example: 100°C gives 100 / 5 * 9 + 32 = 212°F.
            return celsius / 5 * 9f + 32
        }

        /**
         * Helper function to instantiate a Temperature object from a fahrenheit value.
         *
         * @param fahrenheit The fahrenheit value to build the Temperature object from.
         */
        fun fahrenheit(fahrenheit: Float): Temperature {
            return Temperature(toCelsius(fahrenheit))
        }

        // These getters build a new instance on each access.
        val min: Temperature
            get() = Temperature(Float.NEGATIVE_INFINITY)

        val max: Temperature
            get() = Temperature(Float.POSITIVE_INFINITY)

        val ambient: Temperature
            get() = Temperature(21f)

    }
}
