/*
 * Records one temperature reading as a checklist workflow step. Bounds, the expected scale, the
 * prompt and whether to emit an action come from node state; the reading, its input method, its
 * scale and an in-range flag are written back as outputs. doTrigger reads the entry the
 * companion's input() builds, converts it to the expected scale, checks it against the range and
 * picks the next action.
 */
package com.bridabex.workflow.checklistNodes

import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.soywiz.korte.dynamic.DynamicTypeScope
import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.temperature.models.InputMethod
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.CheckListWorkflowInput
import com.bridabex.workflow.checklistNodes.models.InclusiveRange
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.checklistNodes.models.floatRange
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.output
import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput

class RecordTemperatureNode(nodeProperties: NodeProperties) : CheckListNode(nodeProperties), DynamicType<RecordTemperatureNode> {
    override val nodeProperties: NodeProperties = nodeProperties

    /**
     * Registers the node type as "RecordTemp". input() files the reading under the same key
     * doTrigger reads, so the two strings must stay identical.
     */
    companion object : NodeType by NodeType.create("RecordTemp", ::RecordTemperatureNode) {
        fun input(workflowUser: WorkflowUser?, temperature: Temperature, inputMethod: InputMethod): WorkflowInput {
            return CheckListWorkflowInput(workflowUser, mapOf("CaptureTemperatureInput" to Input(temperature, inputMethod)))
        }
    }

    /**
     * Each listed property becomes readable by name through Korte's dynamic lookup, so a property
     * left out here cannot be reached that way.
     */
    private val dynamicType: DynamicType<RecordTemperatureNode> = checkListNodeDynamicType {
        register(RecordTemperatureNode::minValue)
        register(RecordTemperatureNode::maxValue)
        register(RecordTemperatureNode::limitValue)
        register(RecordTemperatureNode::rangeValue)
        register(RecordTemperatureNode::expectedInputMethod)
        register(RecordTemperatureNode::expectedUnitOfMeasurement)
        register(RecordTemperatureNode::unitOfMeasurement)
        register(RecordTemperatureNode::promptMessage)
        register(RecordTemperatureNode::actionOutput)
        register(RecordTemperatureNode::value)
        register(RecordTemperatureNode::inputMethod)
        register(RecordTemperatureNode::isInRange)
   }

    val minValue by stateOrNull<Float>()
    val maxValue by stateOrNull<Float>()
    val limitValue by stateOrNull<Float>()
    val rangeValue by state<String>("range")
    /**
     * Built once when the node is constructed, so the range state and any min, max or limit values
     * must already be readable at that point.
     */
    val range: InclusiveRange<Float> = floatRange(rangeValue, minValue, maxValue, limitValue)
    val expectedInputMethod: InputMethod by state<InputMethod>()
    val expectedUnitOfMeasurement by state<TemperatureScale>()
    var unitOfMeasurement by output<TemperatureScale>()
    val promptMessage by state<String>()
    val actionOutput by state<Boolean>()
    var value by outputOrNull<Float>()
    var inputMethod by outputOrNull<InputMethod>()
    var isInRange: Boolean? by outputOrNull<Boolean>()

    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A missing entry halts the node. An entry of another type fails the cast with an
        // exception rather than halting.
        val input = executionContext.getInput("CaptureTemperatureInput") as Input? ?: return Halt()
        value = input.temperature.floatValue(expectedUnitOfMeasurement)
        // Stays null when no value was produced, rather than reading as false.
        isInRange = value?.let { range.contains(it) }
        inputMethod = input.inputMethod
        unitOfMeasurement = expectedUnitOfMeasurement
        // With actionOutput off, the outputs are still recorded, but the step completes with Done
        // whatever the range check found.
        if (!actionOutput) {
            return Done()
        }
        // The next action comes from the range's outcome for the reading in the expected scale.
        return range.outcome(input.temperature.floatValue(expectedUnitOfMeasurement))
    }

    data class Input(val temperature: Temperature, val inputMethod: InputMethod)

    override val DynamicTypeScope.__dynamicShape: DynamicShape<RecordTemperatureNode>
        get() = with(dynamicType) { this@__dynamicShape.__dynamicShape }

    /**
     * Rebuilt from the stored value in the expected scale, so it is null until a reading has been
     * recorded.
     */
    val temperature: Temperature?
        get() = value?.let { Temperature(it, expectedUnitOfMeasurement) }
}
