/*
 * Holds one workflow step as an immutable value with hand-written equality, hashing and a
 * multi-line text form. Equality and hashing cover all twelve fields, so two steps match only when
 * every field does. The nested Adapter bundles the sqldelight converters that store Id and
 * StepInputMethod values as strings.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

class WorkflowStep(
    val id: Id,
    val key: String,
    val storeNumber: String,
    val title: String,
    val description: String,
    val workflowId: Id,
    val inputType: String,
    val inputMethod: StepInputMethod,
    val isRemoved: Boolean,
    val min: Float?,
    val max: Float?,
    val expectedValue: String?,
) {
    /**
     * Only id, workflowId and inputMethod need converting; the other fields map to column types
     * directly.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val workflowIdAdapter: ColumnAdapter<Id, String>,
        val inputMethodAdapter: ColumnAdapter<StepInputMethod, String>,
    )

    /**
     * trimMargin strips everything up to and including each leading bar, so lines start at the
     * bracket with fields indented two spaces.
     */
    override fun toString(): String =
        """
        |WorkflowStep [
        |  id: $id
        |  key: $key
        |  storeNumber: $storeNumber
        |  title: $title
        |  description: $description
        |  workflowId: $workflowId
        |  inputType: $inputType
        |  inputMethod: $inputMethod
        |  isRemoved: $isRemoved
        |  min: $min
        |  max: $max
        |  expectedValue: $expectedValue
        |]
        """.trimMargin()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkflowStep) return false
        // Floats are compared as boxed objects, not by IEEE value
        return id == other.id &&
            key == other.key &&
            storeNumber == other.storeNumber &&
            title == other.title &&
            description == other.description &&
            workflowId == other.workflowId &&
            inputType == other.inputType &&
            inputMethod == other.inputMethod &&
            isRemoved == other.isRemoved &&
            (min as Any?) == other.min &&
            (max as Any?) == other.max &&
            expectedValue == other.expectedValue
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 scheme. A null
     * float or string adds 0 and isRemoved adds 1 or 0, so equal steps always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + storeNumber.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + workflowId.hashCode()
        result = 31 * result + inputType.hashCode()
        result = 31 * result + inputMethod.hashCode()
        result = 31 * result + (if (isRemoved) 1 else 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (expectedValue?.hashCode() ?: 0)
        return result
    }
}
