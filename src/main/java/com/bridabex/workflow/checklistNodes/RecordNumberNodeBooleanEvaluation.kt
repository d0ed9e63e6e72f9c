/*
 * Reads an ExpressionDefinition's text through the evaluator registered for its syntax and turns
 * the string answer into a Boolean, so the evaluator is expected to return JSON text such as true
 * or false.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

/**
 * Evaluates an expression with the variables, the runtime constants and the executed activities,
 * and decodes the result as a Boolean.
 */
suspend fun evaluateBooleanExpression(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<Boolean>?
): Boolean {
    val json = WEDefaultJson

    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expression = Expression<String>(definition.syntax, definition.expression)

    // Later plus calls replace earlier keys, so a runtime constant named Variables is overwritten
    // by nothing but would replace the variables entry, and Activities always ends up holding the
    // nodes map.
    val data = mapOf("Variables" to variables)
        .plus(RuntimeConstants.constants)
        .plus(mapOf("Activities" to nodes))

    // The cast throws if the evaluator returns a non-String, and neither that nor a decoding
    // failure is caught here, so both reach the caller.
    val expressionResponse = evaluator.evaluate(expression, data, typeOf<String>()) as String
    return if (serializer != null) {
        json.decodeFromString(serializer, expressionResponse)
    } else {
        json.decodeFromString<Boolean>(expressionResponse)
    }
}
