/*
 * Runs an expression through the evaluator registered for its syntax and turns the string it
 * returns into a value. The evaluator gets one context map built from the variables, the runtime
 * constants and the executed nodes, and a given serializer then decodes the string as JSON.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

// Evaluates the expression to a string, then decodes it with the given serializer if there is one.
internal suspend fun evaluateExpression(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    valueSerializer: KSerializer<Any?>?
): Any? = run {
    val json = WEDefaultJson
    // In the map sum, later entries replace earlier ones with the same key, so "Activities" wins
    // over constants and constants win over "Variables".
    val result = EvaluatorRegistry.default.get(expression.syntax).evaluate(
        Expression(
            expression.syntax,
            expression.expression
        ),
        mapOf("Variables" to variables) + constants + mapOf("Activities" to nodes),
        typeOf<String>()
    ) as String
    // With no serializer, a non-empty result is returned unchanged; only an empty string goes
    // through the JSON string decoder.
    if (valueSerializer != null) json.decodeFromString(
        valueSerializer,
        result
    ) else if (result.isNotEmpty()) result else json.decodeFromString(
        json.serializersModule.serializer<String>(),
        result
    )
}
