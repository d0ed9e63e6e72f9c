/*
 * Declares the operations on LegacyWorkflow rows. Reads return sqldelight Query objects for
 * callers to run or observe. Extending Transacter lets these calls be grouped in one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface WorkflowQueries : Transacter {
    fun workflowForTaskMeta(id: Id): b<LegacyWorkflow>

    fun insert(workflow: LegacyWorkflow)

    fun selectWorkflowsForStore(storeNumber: String): b<LegacyWorkflow>

    fun selectWorkflowForId(id: Id): b<LegacyWorkflow>

    /**
     * Every editable column is passed on each call, so callers must resend values they are not
     * changing.
     */
    fun update(
        name: String,
        inputType: String?,
        min: Float?,
        max: Float?,
        metaJson: String?,
        isUnitsSupported: Boolean,
        isRemoved: Boolean,
        rootStepId: Id?,
        rangeType: String?,
        id: Id,
    )
}
