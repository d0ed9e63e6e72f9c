package com.bridabex.subtemp.utilities.actionValidation

/**
 * One check of a measurement before it is saved.
 */
interface ActionValidationRule {
    fun validate(): ActionValidationResult
}
