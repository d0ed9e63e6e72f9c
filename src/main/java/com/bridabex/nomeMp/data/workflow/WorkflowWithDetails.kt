/*
 * Holds a workflow definition as plain immutable data with no behaviour: a workflow carries its
 * root step, its step list, the transitions between steps, its variables and its report settings.
 * Transitions refer to steps only through key strings, so code that walks the graph must look
 * steps up by key. Being data classes, all four types compare by value and offer copy for edited
 * instances.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.nomeMp.data.StepInputMethod

/**
 * rootStep is a separate field from steps, and the constructor enforces no link between them and
 * no uniqueness of step keys.
 */
data class WorkflowWithDetails(
    val key: String,
    val min: Float?,
    val max: Float?,
    val uom: String,
    val name : String,
    val rootStep: Step,
    val steps: List<Step>,
    val transitions: List<Transition>,
    val compositeVariables: List<CompositeVariable>,
    val genericVariables: List<GenericMeasurementVariable>,
    val supportedReportTablesTypes: List<ReportTableType>,
    val shouldEnterAmountCooked: Boolean,
    val automaticallyNavigateToActionsScreen: Boolean,
    val shouldSpecifyItemName: Boolean,
    val reportedVariables: List<String>?,
    val expectedInputTypes: List<String>?,
    val reportTemplate: String?
) {
    /**
     * A step's key is the value that transitions name as fromStepKey and toStepKey.
     */
    data class Step(
        val key: String,
        val title: String,
        val details: String,
        val variableString: String,
        val inputMethod: StepInputMethod,
        val timeToComplete: Int,
        val stopsOnNode: String?,
        val autoExecuted: Boolean,
        val isVirtual: Boolean,
        val goOpsTimerTemplateKey: String?,
        val cumulativeRootTimerKey: String?,
        val capturePicture: Boolean,
        val variableName: String?,
        val trace: Trace?
    )

    /**
     * Most fields are nullable, so readers must null-check values such as min, max, floatValue,
     * boolValue and timeLimit before using them.
     */
    data class Transition(
        val expressionType: String,
        val fromStepKey: String,
        val toStepKey: String,
        val min: Float?,
        val max: Float?,
        val excludeMin: Boolean,
        val excludeMax: Boolean,
        val floatValue: Float?,
        val boolValue: Boolean?,
        val timeLimit: Int?,
        val expectedEvaluation: Boolean,
        val isInRange: Boolean?,
        val componentBranchType: String?,
        val matchingComponentsCount: Int?,
        val variableKeys: List<String>?,
        val comparisonOperator: String?,
        val priority: Int?
    )

    /**
     * A Trace is reached only through a Step's nullable trace field, and its only nullable field
     * is outOfRangeState.
     */
    data class Trace(
        val step: String,
        val state: String,
        val eventType: String,
        val outOfRangeState: String?,
        val traceLastExecutionOnly: Boolean,
        val traceWhenWorkflowCompletes: Boolean,
    )
}
