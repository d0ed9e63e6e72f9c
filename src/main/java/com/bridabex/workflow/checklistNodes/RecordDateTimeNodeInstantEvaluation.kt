/*
 * Evaluates a stored expression definition and converts its text result into an Instant. It looks
 * up the evaluator for the definition's syntax and builds a context of variables, runtime
 * constants and nodes. It evaluates the expression as a String and then decodes that text as JSON,
 * using the caller's serializer if present and the module's Instant serializer otherwise.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Generated evaluation function for recordDateTimeNode with Instant expressions.
 */
internal suspend fun recordDateTimeNodeInstantEvaluation(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    valueSerializer: KSerializer<Any?>?,
): Instant {
    val json = WEDefaultJson

    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expr = Expression<String>(definition.syntax, definition.expression)
    val ctx = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    // An Instant is wanted, yet the evaluator is asked for a String, so the conversion happens
    // only afterwards, through JSON decoding.
    val result = evaluator.evaluate(expr, ctx, typeOf<String>()) as String

    return if (valueSerializer != null) {
        // The supplied serializer must produce an Instant, or this cast throws.
        json.decodeFromString(valueSerializer, result) as Instant
    } else if (Instant::class == String::class && result.isNotEmpty()) {
        result as Instant
    } else {
        // The Instant serializer comes from the module at run time, and the text must be a quoted
        // ISO-8601 JSON string, so bare unquoted text fails to decode.
        json.decodeFromString(json.serializersModule.serializer(typeOf<Instant>()), result) as Instant
    }
}
