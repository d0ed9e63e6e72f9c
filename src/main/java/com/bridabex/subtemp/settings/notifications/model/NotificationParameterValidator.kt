package com.bridabex.subtemp.settings.notifications.model

/**
 * Checks a value typed for a notification parameter; parameters holds the bounds the factory set
 * last (minCelsius, maxFahrenheit, minValue, ...).
 */
abstract class NotificationParameterValidator {
    private var bounds: Map<String, String?>? = null

    val parameters: Map<String, String?>? get() = bounds

    fun setParameters(parameters: Map<String, String?>) {
        bounds = parameters
    }

    abstract fun validate(value: String?): ParameterValidationResult
}
