/*
 * Evaluates a workflow expression to a Float. It picks the evaluator registered for the
 * expression's syntax and runs the expression, asking for a String result. It then decodes that
 * string as JSON into a Float.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

internal suspend fun evaluateFloatExpression(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<Float>?,
): Float {
    val json: Json = com.bridabex.utils.WEDefaultJson
    val evaluator = EvaluatorRegistry.default.get(expression.syntax)
    val expr = Expression<String>(expression.syntax, expression.expression)
    // Map addition lets later entries win, so "Activities" overrides a same-named constant, and
    // any constant overrides "Variables".
    val result = evaluator.evaluate(
        expression = expr,
        variables = mapOf(
            "Variables" to variables,
        ) + constants + mapOf(
            "Activities" to nodes,
        ),
        type = typeOf<String>(),
    )

    // The evaluator returns a JSON string — deserialise into Float
    val jsonString = result as String
    // A non-null serializer takes precedence; otherwise the string is decoded by the shared Json,
    // and malformed JSON throws to the caller.
    return serializer?.let { json.decodeFromString(it, jsonString) }
        ?: if (Float::class == String::class && jsonString.isNotEmpty()) jsonString as Float
        else json.decodeFromString<Float>(jsonString)
}
