package com.bridabex.subtemp.settings.notifications.model

/**
 * Keeps a shared registry from view-type key to validator and falls back to defaultValidator for
 * keys that were never registered.
 */
object NotificationParameterValidatorFactory {
    var defaultValidator: NotificationParameterValidator = DefaultNotificationParameterValidator()

    private val validatorsMap: HashMap<String, NotificationParameterValidator> =
        HashMap()

    @JvmStatic
    fun addValidator(key: String, validator: NotificationParameterValidator) {
        // Registering the same key again replaces the earlier validator.
        validatorsMap[key] = validator
    }

    @JvmStatic
    fun getValidator(key: String, additionalParams: Map<String, String?>): NotificationParameterValidator {
        val validator = validatorsMap[key] ?: defaultValidator
        // The same instance is reconfigured on every call, so the parameters from the latest call
        // win.
        validator.setParameters(additionalParams)
        return validator
    }
}
