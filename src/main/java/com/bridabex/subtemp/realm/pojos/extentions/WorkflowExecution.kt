/*
 * Gives one view over two kinds of measurement run: a legacy MeasurementSession, or a
 * WorkflowRuntimeInstance paired with its log entry id. Each flag switches on the variant. New
 * hands off to the workflow's own properties, and Old reads the session's recorded measurement
 * actions.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.nomeMp.data.workflow.hasMeasurement
import com.bridabex.nomeMp.data.workflow.requiresAction
import com.bridabex.nomeMp.data.workflow.isInRange
import com.bridabex.nomeMp.data.workflow.isTextInput
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance

sealed class WorkflowExecution {
    data class Old(val measurementSession: MeasurementSession) : WorkflowExecution()
    data class New(val workflow: WorkflowRuntimeInstance, val measurementLogEntryId: String) :
        WorkflowExecution()

    /**
     * For Old, this is true only when a last action exists and its notMeasured is false.
     */
    val hasMeasurement
        get() = when (this) {
            is Old -> this.measurementSession.lastMeasurementAction?.notMeasured?.not() ?: false
            is New -> workflow.hasMeasurement
        }

    val requiresAction
        get() = when (this) {
            is Old -> if (this.measurementSession.firstMeasurementAction?.notMeasured?.not() == true)
                this.measurementSession.requiresAction
            else false
            is New -> workflow.requiresAction
        }

    val isInRange: Boolean
        get() = when (this) {
            is Old -> this.measurementSession.lastMeasurementAction?.isInRange ?: false
            is New -> workflow.isInRange
        }

    /**
     * If the Old session has no last action or action node, null is compared with TEXT_INPUT,
     * which gives false.
     */
    val isTextInput: Boolean
        get() = when (this) {
            is Old -> this.measurementSession.lastMeasurementAction?.actionNode?.resultVariable == MeasurementVariable.TEXT_INPUT
            is New -> workflow.isTextInput
        }
}
