/*
 * Records a PPM reading taken from workflow input and chooses the next action by testing that
 * reading against a float range built from the node's state. The range is built once, at
 * construction, from the state bounds, and doTrigger reuses it for every reading.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.InclusiveRange
import com.bridabex.workflow.checklistNodes.models.floatRange
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import workflow.actions.Halt
import workflow.actions.NodeAction

class RecordPPMNode(override val nodeProperties: NodeProperties): CheckListNode(nodeProperties) {
    /**
     * When the input is present, the reading is stored as output before the range's outcome for it
     * is returned; a missing input returns Halt and leaves the output unchanged.
     */
    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        val capturedPPM = executionContext.getInput<Float>("CapturePPMInput")
        if(capturedPPM != null) {
            value = capturedPPM
            return range.outcome(capturedPPM)
        }
        return Halt()
    }

    /**
     * These bounds may each be null and are passed as they are, with rangeValue, to floatRange.
     */
    val minValue by stateOrNull<Float?>()
    val maxValue by stateOrNull<Float?>()
    val limitValue by stateOrNull<Float?>()
    val rangeValue by state<String>("range")

    // Built once from the state values above, so it must be declared after them
    private val range: InclusiveRange<Float> = floatRange(rangeValue, minValue, maxValue, limitValue)

    /**
     * Written only by doTrigger, so it stays null until a reading arrives.
     */
    var value by outputOrNull<Float?>()



    /**
     * Registers the type name "RecordPPMAction" with this class's constructor as its factory.
     */
    companion object : NodeType by NodeType.create("RecordPPMAction", ::RecordPPMNode)
}
