/*
 * Evaluates an expression definition to a String. It picks an evaluator by syntax and supplies the
 * node variables, the runtime constants and the named activity nodes as inputs. It then either
 * parses the textual result through a serializer or returns it as-is.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

suspend fun evaluateString(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<String>?
): String {
    val json = WEDefaultJson
    val language = EvaluatorRegistry.default.get(expression.syntax)
    // Because map addition lets later entries win, Activities overrides any constant of that name.
    val result = language.evaluate(
        expression = Expression<String>(expression.syntax, expression.expression),
        variables = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes),
        type = typeOf<String>()
    )
    // A non-String result throws a ClassCastException to the caller.
    val stringResult = result as String
    return when {
        // With a serializer, the result must be JSON text; for example, an evaluator result of
        // "abc" including quotes decodes to abc.
        serializer != null ->
            json.decodeFromString(
                deserializer = serializer,
                string = stringResult
            )

        // Without a serializer, any non-empty result is returned unchanged, so plain text such as
        // abc needs no quoting.
        stringResult.isNotEmpty() -> stringResult
        else -> json.decodeFromString(
            deserializer = json.serializersModule.serializer<String>(),
            string = stringResult
        )
    }
}
