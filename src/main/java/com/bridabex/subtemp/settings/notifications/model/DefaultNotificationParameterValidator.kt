package com.bridabex.subtemp.settings.notifications.model

class DefaultNotificationParameterValidator : NotificationParameterValidator() {
    /**
     * This is a default implementation of [validate] in case a validator
     * for a notification parameter is not set in the [NotificationParameterValidatorFactory]
     */
    override fun validate(value: String?): ParameterValidationResult {
        // Accepts every value, including an empty one, so a parameter with no registered validator
        // never blocks input.
        return ParameterValidationResult.Success // Default no-op implementation
    }
}
