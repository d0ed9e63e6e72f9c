/*
 * Result of checking parameters: success, or failure with a hint string.
 */
package com.bridabex.subtemp.settings.notifications.model

sealed class ParameterValidationResult {
    object Success: ParameterValidationResult()
    data class Failure(val hint: String): ParameterValidationResult()
}
