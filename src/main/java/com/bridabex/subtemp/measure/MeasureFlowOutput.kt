/*
 * Models the measure flow's result as success with a workflow execution, a request to connect over
 * BLE, or failure.
 */
package com.bridabex.subtemp.measure

import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution

sealed class MeasureFlowOutput {
    data class Success(val workflowExecution: WorkflowExecution) : MeasureFlowOutput()

    object ConnectToBle : MeasureFlowOutput()

    /**
     * The error text is nullable, so a failure may carry no message.
     */
    data class Failure(
        val error: String?,
    ) : MeasureFlowOutput()
}
