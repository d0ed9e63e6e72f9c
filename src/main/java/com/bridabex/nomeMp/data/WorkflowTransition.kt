/*
 * Holds one transition as an immutable value. The transition links the step fromWorkflowStepId to
 * the step toWorkflowStepId inside the workflow workflowId. min, max, expressionType, value_ and
 * expectedEvaluation hold the data that goes with that link. Equality and hashing cover all eleven
 * fields. The nested Adapter supplies the sqldelight converters that store its four Id fields as
 * strings.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

class WorkflowTransition(
    val id: Id,
    val key: String,
    val storeNumber: String,
    val min: Float?,
    val max: Float?,
    val expressionType: String?,
    val value_: String?,
    val expectedEvaluation: Boolean,
    val workflowId: Id,
    val fromWorkflowStepId: Id,
    val toWorkflowStepId: Id,
) {
    /**
     * One converter is given per Id column, so each can be set up separately even when all four
     * behave the same.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val workflowIdAdapter: ColumnAdapter<Id, String>,
        val fromWorkflowStepIdAdapter: ColumnAdapter<Id, String>,
        val toWorkflowStepIdAdapter: ColumnAdapter<Id, String>,
    )

    /**
     * The text is built with trimMargin, so each output line starts after its bar and fields sit
     * two spaces in.
     */
    override fun toString(): String =
        """
        |WorkflowTransition [
        |  id: $id
        |  key: $key
        |  storeNumber: $storeNumber
        |  min: $min
        |  max: $max
        |  expressionType: $expressionType
        |  value_: $value_
        |  expectedEvaluation: $expectedEvaluation
        |  workflowId: $workflowId
        |  fromWorkflowStepId: $fromWorkflowStepId
        |  toWorkflowStepId: $toWorkflowStepId
        |]
        """.trimMargin()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkflowTransition) return false
        // Floats are compared as boxed objects, not by IEEE value
        return id == other.id &&
            key == other.key &&
            storeNumber == other.storeNumber &&
            (min as Any?) == other.min &&
            (max as Any?) == other.max &&
            expressionType == other.expressionType &&
            value_ == other.value_ &&
            expectedEvaluation == other.expectedEvaluation &&
            workflowId == other.workflowId &&
            fromWorkflowStepId == other.fromWorkflowStepId &&
            toWorkflowStepId == other.toWorkflowStepId
    }

    /**
     * Mixes the fields in the same order as equals using multiply-by-31. A nullable field adds 0
     * when null and expectedEvaluation adds 1 or 0, which keeps equal transitions on equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + storeNumber.hashCode()
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (expressionType?.hashCode() ?: 0)
        result = 31 * result + (value_?.hashCode() ?: 0)
        result = 31 * result + (if (expectedEvaluation) 1 else 0)
        result = 31 * result + workflowId.hashCode()
        result = 31 * result + fromWorkflowStepId.hashCode()
        result = 31 * result + toWorkflowStepId.hashCode()
        return result
    }
}
