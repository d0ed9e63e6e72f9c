package com.bridabex.temperature.models

// Temperature offset in celsius.
data class TemperatureOffset(val celsiusOffSet: Float): Comparable<TemperatureOffset> {

    /**
     * Uses the offset scaling, so a 5 °C offset reads as 9 °F.
     */
    val fahrenheitValue: Float by lazy { Companion.toFahrenheit(celsiusOffSet) }

    override fun compareTo(other: TemperatureOffset): Int =
        celsiusOffSet.compareTo(other.celsiusOffSet)

    // Conversions of offsets between Fahrenheit and celsius
    companion object {
        // Offsets scale without the 32 shift used for absolute temperatures. Example: 9 °F gives 9
        // * 5 / 9 = 5 °C.
        fun toCelsius(fahrenheit: Float): Float {
            return fahrenheit * 5 / 9f
        }

        fun toFahrenheit(celsius: Float): Float {
            return celsius * 9 / 5f
        }

        /**
         * Helper function to instantiate a TemperatureOffset object from a fahrenheit value.
         *
         * @param fahrenheit The fahrenheit value to build the TemperatureOffset object from.
         */
        fun fahrenheit(fahrenheit: Float): TemperatureOffset {
            return TemperatureOffset(toCelsius(fahrenheit))
        }
    }
}
