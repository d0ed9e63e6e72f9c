/*
 * Evaluates a stored expression and turns its string result into an input-method value. The
 * evaluator is chosen by the expression's syntax. It runs against a context of workflow variables,
 * runtime constants and nodes. Its String result is decoded with the given serializer when one is
 * passed, otherwise as RecordPHNode.InputMethod.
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

@Suppress("UNCHECKED_CAST")
suspend fun evaluateInputMethod(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>?,
    serializer: KSerializer<Any?>?,
): Any? {
    val json = WEDefaultJson
    // The same syntax string selects the evaluator here and is stored in the Expression built
    // below.
    val evaluator =
        EvaluatorRegistry.default.get(expression.syntax)


    val expr = Expression<String>(
        expression.syntax, expression.expression
    )

    // Kotlin map plus lets later entries win on key clashes, so nodes always end up under
    // Activities even if the constants hold that key.
    val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf(
        "Activities" to nodes
    )

    // The cast makes any non-String evaluation result throw ClassCastException before decoding.
    val result = evaluator.evaluate(
        expr, context, typeOf<String>()
    ) as String

    // A passed serializer takes precedence over the built-in InputMethod decoding.
    return if (serializer != null) {
        json.decodeFromString(serializer, result)
    } else {
        if (RecordPHNode.InputMethod::class == String::class && result.isNotEmpty()) {
            result as RecordPHNode.InputMethod
        } else {
            // Here the result must be JSON text that decodes to InputMethod.
            json.decodeFromString<RecordPHNode.InputMethod>(result)
        }
    }
}
