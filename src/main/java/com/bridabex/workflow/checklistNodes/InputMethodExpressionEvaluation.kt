/*
 * Evaluates a workflow expression to an InputMethod using the evaluator registered for its syntax.
 * It passes node variables, runtime constants and executed activities as the variable map. It asks
 * for a String result and decodes it as JSON, using the supplied serializer when one is given.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.InputMethod
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

internal suspend fun evaluateInputMethodExpression(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<InputMethod>?,
): InputMethod {
    val json: Json = com.bridabex.utils.WEDefaultJson
    val evaluator = EvaluatorRegistry.default.get(expression.syntax)
    val expr = Expression<String>(expression.syntax, expression.expression)
    // Merge order matters: "Activities" is added last and wins over any constant with that name,
    // and constants in turn shadow "Variables".
    val result = evaluator.evaluate(
        expression = expr,
        variables = mapOf(
            "Variables" to variables,
        ) + constants + mapOf(
            "Activities" to nodes,
        ),
        type = typeOf<String>(),
    )

    // The evaluator returns a JSON string — deserialise into InputMethod
    val jsonString = result as String
    // With no serializer the shared Json decodes the string; an evaluator result that is not valid
    // JSON for InputMethod throws here.
    return serializer?.let { json.decodeFromString(it, jsonString) }
        ?: if (InputMethod::class == String::class && jsonString.isNotEmpty()) jsonString as InputMethod
        else json.decodeFromString<InputMethod>(jsonString)
}
