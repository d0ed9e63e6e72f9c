package com.bridabex.subtemp.utilities.actionValidation

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.Constants

class HotItemsProbeValidationRule(
    private val isShowUseProbeWarningForHotItems: Boolean, //Account.isShowUseProbeWarningForHotItems
    private val measurementMethod: Constants.MeasurementMethod, //actionMetadata.method
    private val isWorkflowShouldUseProbe: Boolean //workflow.isShouldUseProbe
) : ActionValidationRule {

    /**
     * Messages are resolved when the rule is constructed, not on each validate() call.
     */
    private val warningMessage = getString(R.string.hot_items_probe_warning)
    private val confirmMessage = getString(R.string.use_ir_measurement)
    private val retakeMessage = getString(R.string.retake_with_probe)

    // Hot items measured with the IR gun will return a validation error.
    override fun validate(): ActionValidationResult {
        // Valid unless the warning is enabled, the method is infrared and the workflow should use a probe
        if (!isShowUseProbeWarningForHotItems ||
            measurementMethod != Constants.MeasurementMethod.INFRARED ||
            !isWorkflowShouldUseProbe) {
                return ActionValidationResult.Valid()
            } else { // Is a hot item, and measurement should be taken with thermometer
                // Reached only when the warning is enabled, the method is INFRARED and the
                // workflow expects a probe. Any other combination is Valid.
                return ActionValidationResult.ValidationError(
                    warningMessage = warningMessage,
                    confirmMessage = confirmMessage,
                    retakeMessage = retakeMessage
                )
            }
    }
}
