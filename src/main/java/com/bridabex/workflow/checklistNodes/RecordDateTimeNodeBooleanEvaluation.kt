/*
 * Evaluates a stored expression definition and turns its text result into a Boolean. The evaluator
 * registered for the definition's syntax runs against one context map of variables, runtime
 * constants and nodes, and is always asked for a String. That string is then parsed as JSON, with
 * the caller's serializer when one is given and the Boolean serializer otherwise.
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

/**
 * Generated evaluation function for recordDateTimeNode with boolean expressions.
 */
internal suspend fun recordDateTimeNodeBooleanEvaluation(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    valueSerializer: KSerializer<Any?>?,
): Boolean {
    val json = WEDefaultJson

    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expr = Expression<String>(definition.syntax, definition.expression)
    // With map plus, a later key replaces an earlier one, so a runtime constant named "Variables"
    // would win over the first entry, and "Activities" always ends up holding the nodes.
    val ctx = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    val result = evaluator.evaluate(expr, ctx, typeOf<String>()) as String

    return if (valueSerializer != null) {
        // The result is JSON text, so "true" decodes to true; text the serializer can't read, or a
        // decoded value that isn't a Boolean, throws.
        json.decodeFromString(valueSerializer, result) as Boolean
    } else if (Boolean::class == String::class && result.isNotEmpty()) {
        result as Boolean
    } else {
        // Without a serializer, "false" decodes to false, while empty or non-boolean text throws.
        json.decodeFromString(serializer<Boolean>(), result)
    }
}
