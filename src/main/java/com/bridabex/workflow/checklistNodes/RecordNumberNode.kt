/*
 * Records a weight a user enters, converts it to an expected unit and checks it against a
 * configured range. The companion's input() packs the number and its unit under the
 * "RecordNumberInput" key. doTrigger reads that entry and halts when it is absent. Otherwise it
 * writes the value, isInRange and unitOfMeasurement outputs, then either finishes or lets the
 * range choose the next action. Limits, the expected unit and the actionOutput flag come from
 * state delegates, and RecordedNumber holds the unit conversions.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.output
import com.bridabex.workflow.core.runtime.stateOrNull
import com.bridabex.workflow.core.runtime.state
import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.CheckListWorkflowInput
import com.bridabex.workflow.checklistNodes.models.InclusiveRange
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.checklistNodes.models.floatRange
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import kotlinx.serialization.Serializable

/**
 * The register calls expose each listed property through the DynamicType delegation; a property
 * left out of this list is not exposed that way.
 */
class RecordNumberNode(override val nodeProperties: NodeProperties) : CheckListNode(nodeProperties),
    DynamicType<RecordNumberNode> by checkListNodeDynamicType({
        register(RecordNumberNode::minValue)
        register(RecordNumberNode::maxValue)
        register(RecordNumberNode::limitValue)
        register(RecordNumberNode::rangeValue)
        register(RecordNumberNode::expectedUnitOfMeasurement)
        register(RecordNumberNode::unitOfMeasurement)
        register(RecordNumberNode::promptMessage)
        register(RecordNumberNode::actionOutput)
        register(RecordNumberNode::value)
        register(RecordNumberNode::isInRange)
    }) {

    val minValue by stateOrNull<Float>(null)
    val maxValue by stateOrNull<Float>(null)
    val limitValue by stateOrNull<Float>(null)

    val rangeValue by state<String>("range")

    // This initializer runs during construction, so the four state values it reads must already be
    // available then; the range is not rebuilt afterwards.
    val range: InclusiveRange<Float> = floatRange(rangeValue, minValue, maxValue, limitValue)

    var expectedUnitOfMeasurement by state<MeasurementScale>(serializer = MeasurementScale.serializer())
    var unitOfMeasurement by output<MeasurementScale>(serializer = MeasurementScale.serializer())

    val promptMessage by state<String>(null)
    val actionOutput by state<Boolean>(null)
    var value by outputOrNull<Float>(null)
    var isInRange by outputOrNull<Boolean>(null)

    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {

        // A missing or null entry halts the node. A non-null value of another type makes the cast
        // throw instead of halting.
        val inputValue =
            (executionContext.getInput("RecordNumberInput") as RecordedNumber?)
                ?: return Halt()

        value = inputValue.floatValue()
        // The stored value keeps the user's own unit, but the range test uses the converted
        // number. For example, 2 Pounds with Kilograms expected gives 2 × 0.453592 = 0.907184, and
        // that is what the range checks.
        val expectedValue = when (expectedUnitOfMeasurement) {
            MeasurementScale.Kilograms -> inputValue.kiloGramValue
            MeasurementScale.Grams -> inputValue.gramsValue
            MeasurementScale.Pounds -> inputValue.poundsValue
        }
        // isInRange is written on every run, even when actionOutput is false and the range result
        // does not decide the next action.
        isInRange = range.contains(expectedValue)

        unitOfMeasurement = inputValue.scale

        // When actionOutput is false, the node completes whether or not the number is in range.
        if (!actionOutput) return Done()

        // Reached only when actionOutput is true; range.outcome chooses the next action from the
        // recorded number in the expected unit.
        return range.outcome(expectedValue)
    }


    data class RecordedNumber(val value: Float, val scale: MeasurementScale) {
        /**
         * Each conversion is computed on first access and then cached. Because value and scale are
         * read-only, the cached result stays valid.
         */
        val kiloGramValue: Float by lazy {
            when (scale) {
                MeasurementScale.Kilograms -> value
                MeasurementScale.Grams -> value * 0.001f
                MeasurementScale.Pounds -> value * 0.453592f
            }
        }

        val poundsValue: Float by lazy {
            when (scale) {
                MeasurementScale.Pounds -> value
                // This is the kilograms-to-pounds factor divided by 1000, matching the gram factor
                // of 0.001 used in kiloGramValue.
                MeasurementScale.Grams -> value * 0.00220462f
                MeasurementScale.Kilograms -> value * 2.20462f
            }
        }

        val gramsValue: Float by lazy {
            when (scale) {
                MeasurementScale.Grams -> value
                MeasurementScale.Pounds -> value * 453.592f
                MeasurementScale.Kilograms -> value * 1000f
            }
        }

        /**
         * Each branch picks the property for the number's own scale, so the result always equals
         * value; the range check converts the number to the expected unit separately.
         */
        fun floatValue(): Float {
            return when (scale) {
                MeasurementScale.Kilograms -> kiloGramValue
                MeasurementScale.Grams -> gramsValue
                MeasurementScale.Pounds -> poundsValue
            }
        }
    }

    @Serializable
    enum class MeasurementScale {
        Kilograms,
        Grams,
        Pounds;

        val serialName: String get() {
            return when(this) {
                Kilograms -> "kg"
                Grams -> "g"
                Pounds -> "lb"
            }
        }
    }


    companion object : NodeType by NodeType.create("RecordNumber", ::RecordNumberNode) {

        /**
         * The map key must match the one doTrigger reads; under any other key, the node halts.
         */
        fun input(
            workflowUser: WorkflowUser?,
            value: Float,
            scale: MeasurementScale
        ): WorkflowInput {
            return CheckListWorkflowInput(
                workflowUser,
                mapOf(
                    "RecordNumberInput" to RecordedNumber(value, scale)
                )
            )
        }
    }
}
