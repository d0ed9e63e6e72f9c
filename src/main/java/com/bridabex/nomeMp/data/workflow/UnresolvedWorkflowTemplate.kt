/*
 * Holds a workflow template decoded with kotlinx.serialization: a list of steps, the transitions
 * that link them, and the variables, parameters and report settings that go with them. The
 * template names its start step through rootStepKey, and each transition points from one step key
 * to another. Many settings are stored as key/value holders instead of plain values, and each
 * holder type has its own custom serializer.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.nomeMp.data.StepInputMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Properties with defaults may be left out of the input. Properties without defaults, such as uom,
 * rootStepKey, steps, transitions and dailyReportTableTypes, must be present, or
 * kotlinx.serialization stops decoding with a missing-field error.
 */
@Serializable
data class UnresolvedWorkflowTemplate(
    val key: String,
    val minAndroidVersion: String = "",
    val miniOSVersion: String = "",
    val min: FloatValue? = null,
    val max: FloatValue? = null,
    val uom: StringValue,
    val rootStepKey: String,
    val steps: List<Step>,
    val transitions: List<Transition>,
    val shouldEnterAmountCooked: BooleanValue,
    val automaticallyNavigateToActionsScreen: BooleanValue,
    val shouldSpecifyItemName: BooleanValue = BooleanValue(value = false),
    val parameters : List<Parameter> = emptyList(),
    val genericVariables: List<GenericMeasurementVariable> = emptyList(),
    val compositeVariables : List<CompositeVariable> = emptyList(),
    val dailyReportTableTypes: List<String>,
    val expectedInputTypes: List<String>? = null,

    val reportedVariables: List<String>? = null,
    val reportTemplate: String? = null,
) {
    /**
     * jsonConfig stores any JSON object as it is, without a schema, so this class puts no checks
     * on its contents.
     */
    @Serializable
    data class GenericMeasurementVariable(
        val key: String,
        val type: String,
        val name: String = "",
        val unit: String = "",
        val decimalPlaces: Int = 0,
        val jsonConfig: JsonObject? = null
    )

    @Serializable
    data class CompositeVariable(
        val variableKey: String,
        val components: List<ComponentVariable>,
    )

    /**
     * The JSON property "variable" maps to variableString. measurableAfterComponentKeys lists the
     * keys of other components, and an empty list is allowed.
     */
    @Serializable
    data class ComponentVariable (
        val key: String,
        val displayOrder: Int,
        val measurableAfterComponentKeys: List<String>,
        @SerialName("variable") val variableString: String,
        val label: StringValue,
        val shortLabel: StringValue,
        val title: StringValue,
        val description: StringValue,
        val inputMethod: StepInputMethod,
        val capturePicture: BooleanValue,
    )

    /**
     * The input must give autoExecuted, because it has no default. isVirtual is false if missing,
     * and capturePicture defaults to a holder with value false and a null key.
     */
    @Serializable
    data class Step(
        val key: String,
        val title: StringValue,
        val description: StringValue,
        @SerialName("variable") val variableString: String,
        val inputMethod: StepInputMethod,
        val timeToComplete: IntValue,
        val stopsOnNode: String? = null,
        val isVirtual: Boolean = false,
        val goOpsTimerTemplateKey: String? = null,
        val cumulativeRootTimerKey: String? = null,
        val autoExecuted: Boolean,
        val capturePicture: BooleanValue = BooleanValue(value = false),
        val variableName: String? = null,
        val trace: Trace? = null,
    )

    /**
     * Only expressionType, fromStepKey and toStepKey are required. Every criterion field is
     * optional, so a transition can carry any mix of them. expectedEvaluation defaults to true.
     */
    @Serializable
    data class Transition(
        val expressionType: String,
        val fromStepKey: String,
        val toStepKey: String,
        val min: FloatValue? = null,
        val max: FloatValue? = null,
        val excludeMin: BooleanValue? = null,
        val excludeMax: BooleanValue? = null,
        val floatValue: FloatValue? = null,
        val boolValue: BooleanValue? = null,
        val expectedEvaluation: Boolean = true,
        val timeLimit: IntValue? = null,
        val isInRange: Boolean? = null,
        val componentBranchType: String? = null,
        val matchingComponentsCount: IntValue? = null,
        val variableKeys: List<String>? = null,
        val comparisonOperator: String? = null,
        val priority: Int? = null,

    )
    @Serializable
    data class Trace(
        val step: String,
        val state: String,
        val eventType: String,
        val outOfRangeState: String? = null,
        val traceLastExecutionOnly: Boolean = false,
        val traceWhenWorkflowCompletes: Boolean = false,
    )

    /**
     * defaultValue is a JsonPrimitive, so it can hold a number, string or boolean. type is a
     * free-text label for that value.
     */
    @Serializable
    data class Parameter(
        val key: String,
        val description: String,
        val defaultValue: JsonPrimitive,
        val type: String,
    ) {
        companion object {
            /**
             * For example, workflowMax(5f) gives key "workflowMax", description "Max",
             * defaultValue JsonPrimitive(5.0) and type "Float".
             */
            fun workflowMax(defaultValue: Float) = Parameter(
                key = "workflowMax",
                description = "Max",
                defaultValue = JsonPrimitive(defaultValue),
                type = "Float"
            )
            /**
             * Follows the same pattern as workflowMax, using key "workflowMin" and description
             * "Min".
             */
            fun workflowMin(defaultValue: Float) = Parameter(
                key = "workflowMin",
                description = "Min",
                defaultValue = JsonPrimitive(defaultValue),
                type = "Float"
            )
        }
    }

    /**
     * key and value can both be null. The JSON shape is defined by BooleanValueSerializer, not by
     * these properties.
     */
    @Serializable(with = BooleanValueSerializer::class)
    data class BooleanValue(
        val key: String? = null, val value: Boolean? = null
    )

    /**
     * Like BooleanValue, both fields are nullable, and IntValueSerializer controls how the holder
     * is encoded.
     */
    @Serializable(with = IntValueSerializer::class)
    data class IntValue(
        val key: String? = null, val value: Int? = null
    )

    /**
     * Both fields are nullable, and FloatValueSerializer controls encoding. min and max on the
     * template and on transitions use this type.
     */
    @Serializable(with = FloatValueSerializer::class)
    data class FloatValue(
        val key: String? = null, val value: Float? = null
    )

    /**
     * Both fields are nullable, and StringValueSerializer controls encoding. It is used for
     * titles, labels and uom.
     */
    @Serializable(with = StringValueSerializer::class)
    data class StringValue(
        val key: String? = null, val value: String? = null
    )
}
