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
 * Evaluation function for recordDateTimeNode with string expressions.
 */
internal suspend fun recordDateTimeNodeStringEvaluation(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    valueSerializer: KSerializer<Any?>?,
): String {
    val json = WEDefaultJson

    val evaluator = EvaluatorRegistry.default.get(definition.syntax)
    val expr = Expression<String>(definition.syntax, definition.expression)
    // Later maps override earlier keys, so Activities always holds the executed nodes.
    val ctx = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    val result = evaluator.evaluate(expr, ctx, typeOf<String>())

    // A non-empty result is the string itself; with a serializer it is parsed as JSON instead.
    return if (valueSerializer != null) {
        json.decodeFromString(valueSerializer, result) as String
    } else if (result.isNotEmpty()) {
        result
    } else {
        json.decodeFromString(serializer<String>(), result)
    }
}
