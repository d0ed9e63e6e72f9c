/*
 * Evaluates a workflow expression against a context of variables, runtime constants and nodes, and
 * turns the textual result into a String. The registry supplies an evaluator for the definition's
 * syntax. The result is then decoded with the given serializer, returned as is when non-empty, or
 * otherwise parsed as a JSON string.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlin.reflect.typeOf

private suspend fun evaluateToString(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<String>?
): String {
    val json = WEDefaultJson
    val evaluator = EvaluatorRegistry.default[definition.syntax]
    val expression = Expression<String>(definition.syntax, definition.expression)
    // Later maps win on duplicate keys, so an entry in constants named Variables would replace the
    // variables, while Activities always maps to the nodes.
    val context: Map<String, Any?> = mapOf("Variables" to variables) + constants + mapOf("Activities" to nodes)
    val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, evaluated)
    } else if (String::class == String::class && evaluated.isNotEmpty()) {
        // A non-empty result is already the wanted string
        evaluated
    } else {
        json.decodeFromString<String>(evaluated)
    }
}
