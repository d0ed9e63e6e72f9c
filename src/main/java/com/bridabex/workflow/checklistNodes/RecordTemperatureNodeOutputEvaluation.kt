/*
 * Suspending helper with no fallback or default: any failure in lookup, evaluation or parsing
 * reaches the caller, unlike the property delegates that catch and decode directly.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

/**
 * Evaluates an expression and decodes its JSON string result into a TemperatureScale.
 */
internal suspend fun evaluateTemperatureExpression(
    expression: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<TemperatureScale>?,
): TemperatureScale {
    val json = WEDefaultJson
    // The syntax string selects the evaluator and is also passed into the Expression, so both use
    // the same syntax.
    val evaluator = EvaluatorRegistry.default[expression.syntax]
    val expr = Expression<String>(expression.syntax, expression.expression)
    // Later entries win on duplicate keys: "Activities" overrides constants, which override
    // "Variables".
    val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    // The result is requested as text, so the expression must produce JSON text; an invalid result
    // makes the decode below throw.
    val result = evaluator.evaluate(expr, context, typeOf<String>())
    // A serializer from the caller takes precedence over TemperatureScale's generated one.
    return json.decodeFromString(serializer ?: TemperatureScale.serializer(), result)
}
