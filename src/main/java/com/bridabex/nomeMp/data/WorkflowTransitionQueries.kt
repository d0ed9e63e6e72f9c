/*
 * Declares the reads and writes for WorkflowTransition rows, extending Transacter for
 * transactions.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface WorkflowTransitionQueries : Transacter {
    fun select(storeNumber: String): b<WorkflowTransition>

    fun selectById(id: Id): b<WorkflowTransition>

    fun insert(transition: WorkflowTransition)

    fun delete(id: Id)

    /**
     * Only the condition fields change here; the id is used to pick the row. The endpoints,
     * workflow, key and store stay as inserted.
     */
    fun update(
        min: Float?,
        max: Float?,
        expressionType: String?,
        value_: String?,
        expectedEvaluation: Boolean,
        id: Id,
    )
}
