/*
 * Declares the reads and writes for WorkflowStep rows, extending Transacter so they can share a
 * transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface WorkflowStepQueries : Transacter {
    fun select(storeNumber: String): b<WorkflowStep>

    fun selectForId(id: Id): b<WorkflowStep>

    fun insert(step: WorkflowStep)

    /**
     * There is no parameter for key, storeNumber or workflowId, so this call cannot change them.
     */
    fun update(
        title: String,
        description: String,
        inputType: String,
        inputMethod: StepInputMethod,
        isRemoved: Boolean,
        min: Float?,
        max: Float?,
        expectedValue: String?,
        id: Id,
    )
}
