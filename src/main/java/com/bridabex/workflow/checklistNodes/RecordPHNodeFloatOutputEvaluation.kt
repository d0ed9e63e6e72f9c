package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Evaluates [exp] against the variables, constants and executed nodes and decodes the textual result as Float.
 */
suspend fun evaluateRecordPHNodeFloatOutput (exp: ExpressionDefinition, variables: Map<String, Any?>?, nodes: Map<String, Node>, serializer: KSerializer<Float>?): Float {
    val json = WEDefaultJson
    val evaluator = EvaluatorRegistry.default[exp.syntax]
    val expression = Expression<String>(exp.syntax, exp.expression)
    // Later maps win on key clashes. "Activities" overrides a constant of that name, and a
    // constant can override "Variables".
    val expressionContext = mapOf("Variables" to variables) + RuntimeConstants.constants + mapOf("Activities" to nodes)
    // The output must be JSON text; for example, "3.5" decodes to 3.5f. Failures propagate to the
    // delegate, which then decodes the stored value directly.
    val output = evaluator.evaluate(expression, expressionContext, typeOf<String>()) as String

    // A non-empty output is taken as is only when the target type is String
    return if (serializer != null) json.decodeFromString(serializer, output)
    else if (Float::class == String::class && output.isNotEmpty()) output as Float
    else json.decodeFromString(json.serializersModule.serializer<Float>(), output)
}
