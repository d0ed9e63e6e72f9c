/*
 * Runs every configured check on one recorded action value and collects the failures. The
 * constructor turns account settings, the log entry's measurement program and the action's method
 * into two rules. validate then asks each rule in turn and keeps only the errors, so an empty list
 * means the value passed.
 */
package com.bridabex.subtemp.utilities.actionValidation

import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName

class ActionValidator(
    measurementLogEntry: MeasurementLogEntry,
    account: Account,
    actionValue: ActionValue,
    actionMetadata: Action.Metadata,
) {

    private val productName = measurementLogEntry.let { it.getLocalizedFullItemName() }
    private val workflow = measurementLogEntry.measurementProgram

    /**
     * Insertion-ordered set, so errors come back in the order the rules are added below.
     */
    private val validationRules = mutableSetOf<ActionValidationRule>()

    init {
        // Is a hot item and infrared use probe warning is enabled
        validationRules.add(
            HotItemsProbeValidationRule(
                account.isShowUseProbeWarningForHotItems,
                actionMetadata.method,
                workflow.isShouldUseProbe
            )
        )

        // Measured value outside the workflow range by more than the illogical threshold
        validationRules.add(
            IllogicalValueValidationRule(
                account.isShowIllogicalMeasurementAlert,
                account.temperatureIllogicalThreshold.toDouble(),
                account.ppmIllogicalThreshold.toDouble(),
                productName,
                workflow,
                actionValue
            )
        )
    }

    /**
     * Each rule keeps the inputs it was given at construction, so repeated calls give the same
     * result.
     */
    fun validate() = validationRules.mapNotNull { rule ->
        when (val result = rule.validate()) {
            is ActionValidationResult.Valid -> null

            is ActionValidationResult.ValidationError -> result
        }
    }
}
