/*
 * Evaluates a stored expression against workflow variables, runtime constants and activity nodes,
 * then decodes its string result as JSON into a measurement scale.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlin.reflect.typeOf

suspend fun evaluateMeasurementScale(definition: ExpressionDefinition, variables: Map<String, Any?>?, nodes: Map<String, Node>, serializer: KSerializer<Any>?): RecordNumberNode.MeasurementScale {
    val json = WEDefaultJson
    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expression = Expression<String>(definition.syntax, definition.expression)
    // The context merges Variables, then RuntimeConstants.constants, then Activities; with map
    // plus, later keys win, so a constant named "Variables" would replace the caller's variables.
    val resultJson = evaluator.evaluate(
        expression, mapOf(
            "Variables" to variables
        ) + RuntimeConstants.constants + mapOf("Activities" to nodes), typeOf<String>()
    )
    // A supplied serializer takes precedence; its result is cast, so one producing another type
    // throws ClassCastException.
    return if (serializer != null) {
        json.decodeFromString(serializer, resultJson as String) as RecordNumberNode.MeasurementScale
    } else {
        // Without a serializer, the reified decode resolves the serializer for MeasurementScale; a
        // non-String result fails the cast first.
        json.decodeFromString<RecordNumberNode.MeasurementScale>( resultJson as String)
    }
    }
