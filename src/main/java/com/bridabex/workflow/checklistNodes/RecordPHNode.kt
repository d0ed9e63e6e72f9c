/*
 * Records a pH reading as a checklist workflow step. Configured state (expected input method,
 * bounds, range text, prompt, outcome flag) is read through delegates and turned into a range at
 * construction. On trigger it stores the captured value, input method and in-range result as
 * outputs, then either completes or lets the range choose the next action. Template expressions
 * see only the properties registered in the dynamic type.
 */
package com.bridabex.workflow.checklistNodes

import com.soywiz.korte.dynamic.DynamicTypeScope
import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicType
import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.InclusiveRange
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.checklistNodes.models.floatRange
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import kotlinx.serialization.Serializable

class RecordPHNode(override val nodeProperties: NodeProperties) : CheckListNode(nodeProperties), DynamicType<RecordPHNode> {
    @Serializable
    enum class InputMethod {
        Manual,
        PHMeter,
    }

    data class Input(val value: Float, val inputMethod: InputMethod)

    // Properties exposed to template expressions
    private val dynamicType: DynamicType<RecordPHNode> = checkListNodeDynamicType {
        register(RecordPHNode::minValue)
        register(RecordPHNode::maxValue)
        register(RecordPHNode::limitValue)
        register(RecordPHNode::rangeValue)
        register(RecordPHNode::expectedInputMethod)
        register(RecordPHNode::promptMessage)
        register(RecordPHNode::actionOutput)
        register(RecordPHNode::value)
        register(RecordPHNode::inputMethod)
        register(RecordPHNode::isInRange)
    }

    /**
     * Registers this node under the type name used to create it from workflow definitions.
     */
    companion object : NodeType by NodeType.create("RecordPH", ::RecordPHNode)

    val expectedInputMethod by state<InputMethod>(
        serializer = InputMethod.serializer(),
    )
    val minValue by stateOrNull<Float>()
    val maxValue by stateOrNull<Float>()
    val limitValue by stateOrNull<Float>()
    val rangeValue by state<String>(
        key = "range",
    )
    /**
     * Built once at construction, so it must stay below the delegates it reads, since Kotlin
     * initializes properties in declaration order.
     */
    val range: InclusiveRange<Float> = floatRange(rangeValue, minValue, maxValue, limitValue)
    private val promptMessage by state<String>()
    val actionOutput by state<Boolean>()

    var value by outputOrNull<Float>()
    var inputMethod by outputOrNull<InputMethod>(serializer = InputMethod.serializer())
    var isInRange by outputOrNull<Boolean>()

    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        /**
         * With no captured input yet, the node halts rather than failing.
         */
        val input = executionContext.getInput<Input>("CapturePHInput") ?: return Halt()

        value = input.value
        /**
         * If the range spans 6.5 to 8.5, a reading of 9.1 stores false here.
         */
        isInRange = value?.let(range::contains)
        inputMethod = input.inputMethod

        /**
         * When the outcome flag is off, an out-of-range reading still completes the node.
         */
        if (!actionOutput) return Done()

        /**
         * Uses the input's non-null value rather than the nullable output property.
         */
        val outcome = range.outcome(input.value)

        return outcome
    }

    /**
     * Hands template lookups to the registered shape.
     */
    override val DynamicTypeScope.__dynamicShape: DynamicShape<RecordPHNode>
        get() = with(dynamicType) { __dynamicShape }
}
