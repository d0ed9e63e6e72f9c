/*
 * Derives status flags for a running workflow from its nodes. The flags cover whether it records
 * temperature, its latest completed measurement, whether that reading is in range, whether the
 * last answer was free text, and whether it still needs action. It can also rebuild a runtime
 * instance from a stored instance.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.workflow.checklistNodes.QuestionNode
import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.checklistNodes.RecordPHNode
import com.bridabex.workflow.checklistNodes.RecordTemperatureNode
import com.bridabex.workflow.core.models.WorkflowInstance
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance

fun WorkflowRuntimeInstance.mainIsTemp(): Boolean =
    nodes.any { it.nodeProperties.nodeDefinition.type == RecordTemperatureNode.type }

val WorkflowRuntimeInstance.lastMeasurementAction: Node?
    get() {
        // Scanning from the end gives the last completed temperature, pH or number node in list
        // order. Uncompleted nodes are skipped, and null means no measurement has been completed.
        return nodes.lastOrNull {
            it.completedDate != null &&
                    (it.nodeProperties.nodeDefinition.type == RecordTemperatureNode.type ||
                        it.nodeProperties.nodeDefinition.type == RecordPHNode.type ||
                        it.nodeProperties.nodeDefinition.type == RecordNumberNode.type)
        }
    }

val WorkflowRuntimeInstance.hasMeasurement: Boolean
    get() = lastMeasurementAction != null

val WorkflowRuntimeInstance.isInRange: Boolean
    get() = lastMeasurementAction?.isInRange() == true

val WorkflowRuntimeInstance.isTextInput: Boolean
    get() = (lastMeasurementAction ?: nodes.lastOrNull { it.completedDate != null })?.isTextInput() == true

val WorkflowRuntimeInstance.requiresAction: Boolean
    get() = finishedDate == null

fun WorkflowInstance.toWorkflow(): WorkflowRuntimeInstance {
    // The !! throws NullPointerException when the store holds no version for definitionVersionId.
    val version = NewWorkflowUseCase.definitionStore.load(definitionVersionId)
    return NewWorkflowUseCase.workflowFactory.create(
        this,
        workflowDefinitionVersion = version!!
    )
}

fun Node.isInRange(): Boolean {
    // Non-measurement nodes count as in range, while measurement nodes count only when their flag
    // is exactly true.
    return when (this) {
        is RecordTemperatureNode -> isInRange == true
        is RecordNumberNode -> isInRange == true
        is RecordPHNode -> isInRange == true
        else -> true
    }
}

fun Node.isTextInput(): Boolean {
    return this is QuestionNode && this.inputType == QuestionNode.QuestionType.Paragraph
}
