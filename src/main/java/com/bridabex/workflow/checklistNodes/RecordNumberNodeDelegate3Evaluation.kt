/*
 * Evaluates an expression definition to a Float. The evaluator registered for the definition's
 * syntax runs it over variables, runtime constants and executed activities and must return text,
 * which is then parsed as JSON. Any exception propagates to the calling delegate's getValue, which
 * falls back to the stored value.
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

suspend fun evaluateRecordNumberDelegate3(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>?,
    serializer: KSerializer<Float>?
): Float? {
    val json = WEDefaultJson
    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expr = Expression<String>(definition.syntax, definition.expression)
    val vars = mapOf("Variables" to variables) +
            RuntimeConstants.constants +
            mapOf("Activities" to nodes)
    val rawValue = evaluator.evaluate(expr, vars, typeOf<String>()) as String
    return when {
        // Result text such as "12.5" decodes to 12.5f; text that is not JSON throws.
        serializer != null -> json.decodeFromString(serializer, rawValue)
        Float::class == String::class && rawValue.isNotEmpty() -> rawValue as Float
        else -> json.decodeFromString(json.serializersModule.serializer<Float?>(), rawValue)
    }
}
