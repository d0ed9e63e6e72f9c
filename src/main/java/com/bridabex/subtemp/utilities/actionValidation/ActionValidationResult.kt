/*
 * Outcome of one rule: Valid, or a ValidationError carrying warning, confirm and retake texts.
 */
package com.bridabex.subtemp.utilities.actionValidation

sealed class ActionValidationResult {
    class Valid : ActionValidationResult()

    class ValidationError(
        val warningMessage: String,
        val confirmMessage: String,
        val retakeMessage: String,
    ) : ActionValidationResult()
}
