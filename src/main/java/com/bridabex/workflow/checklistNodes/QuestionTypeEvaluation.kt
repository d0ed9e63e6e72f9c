/*
 * Evaluates an ExpressionDefinition against the same Variables, constants and Activities context
 * as the delegates. The resulting string is decoded as a QuestionType. Unlike the delegates, it
 * has no fallback, so evaluation and decode errors reach the caller.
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

internal suspend fun evaluateQuestionType(
    definition: ExpressionDefinition,
    variables: Map<String, Any?>?,
    nodes: Map<String, Node>,
    serializer: KSerializer<QuestionNode.QuestionType>?
): QuestionNode.QuestionType {
    val json = WEDefaultJson
    val evaluator = EvaluatorRegistry.default[definition.syntax]
    val expression = Expression<String>(definition.syntax, definition.expression)

    val context = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    val evaluated = evaluator.evaluate(expression, context, typeOf<String>()) as String
    // The elvis branch runs only when serializer is null, since the let block returns a non-null
    // QuestionType. Text that does not decode as a QuestionType throws in either branch.
    return serializer?.let { json.decodeFromString(it, evaluated) }
        ?: json.decodeFromString<QuestionNode.QuestionType>(evaluated)
}
