/*
 * Gathers the checklist node types into one private registry and offers a Koin start-up extension
 * that hands it to the application's shared NodeRegistry and adds name-to-value entries to
 * RuntimeConstants. The extension fetches NodeRegistry from Koin's root scope, so a NodeRegistry
 * definition must already be loaded before it runs, or that lookup fails.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.InputMethod
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.workflow.core.runtime.NodeRegistry
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi

/**
 * Built once with the file's top-level state; each of the eight register calls receives a node
 * type's companion object.
 */
private val nodeRegistry = NodeRegistry().apply {
    register(RecordTemperatureNode.Companion)
    register(RecordPPMNode.Companion)
    register(ExecuteInstructionNode.Companion)
    register(QuestionNode.Companion)
    register(RecordNumberNode.Companion)
    register(RecordDateTimeNode.Companion)
    register(UploadMediaNode.Companion)
    register(RecordPHNode.Companion)
}

/**
 * The opt-in is required because scopeRegistry is an internal Koin API. In the constants, "F" and
 * "Fahrenheit" both give Fahrenheit's name; some values are enum names as strings, others enum
 * values themselves, and the last six are plain strings.
 */
@OptIn(KoinInternalApi::class)
fun KoinApplication.registerChecklistNodesAndConstants() {
    // Registering nodes
    koin
        .scopeRegistry
        .rootScope
        .get<NodeRegistry>()
        .plusAssign(nodeRegistry)

    // Register constants
    RuntimeConstants.constants += mapOf(
        "F" to TemperatureScale.Fahrenheit.name,
        "C" to TemperatureScale.Celsius.name,
        "Fahrenheit" to TemperatureScale.Fahrenheit.name,
        "Celsius" to TemperatureScale.Celsius.name,
        "Executed" to Node.Status.Executed.name,
        "Cancelled" to Node.Status.Cancelled.name,
        "Blocked" to Node.Status.Blocked.name,
        "Manual" to InputMethod.Manual.name,
        "Sensor" to InputMethod.Sensor.name,
        "Thermometer" to InputMethod.Thermometer.name,
        "Date" to RecordDateTimeNode.DateTimeInputMethod.Date,
        "Time" to RecordDateTimeNode.DateTimeInputMethod.Time,
        "DateTime" to RecordDateTimeNode.DateTimeInputMethod.DateTime,
        "Kilograms" to RecordNumberNode.MeasurementScale.Kilograms,
        "Grams" to RecordNumberNode.MeasurementScale.Grams,
        "Pounds" to RecordNumberNode.MeasurementScale.Pounds,
        "Paragraph" to QuestionNode.QuestionType.Paragraph,
        "SingleChoice" to QuestionNode.QuestionType.SingleChoice,
        "MultipleChoice" to QuestionNode.QuestionType.MultipleChoice,
        "PHMeter" to RecordPHNode.InputMethod.PHMeter,
        "Above" to "Above",
        "Below" to "Below",
        "InRange" to "InRange",
        "False" to "False",
        "True" to "True",
        "Done" to "Done",
    )
}
