/*
 * Runs a stored string expression through the evaluator registered for its syntax and returns the
 * result as text, decoding it as JSON when a serializer is given.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString

suspend fun evaluateStringExpression(
    definition: ExpressionDefinition,
    variables: Map<String, Any>?,
    nodes: Map<String, Node>,
    serializer:KSerializer<String>?,
):String{
    val json = WEDefaultJson
    // Evaluator inputs are merged with plus, so later maps win on equal keys: "Activities"
    // overrides any same-named runtime constant. A non-String result makes the cast throw.
    val returnedDataString =
        EvaluatorRegistry.default[definition.syntax].evaluate(
            expression = Expression<String>(
                syntax = definition.syntax,
                expression = definition.expression
            ),
            variables = mapOf("Variables" to variables).plus(
                RuntimeConstants.constants
            ).plus(
                mapOf("Activities" to nodes)
            ),
            type = typeOf<String>()
        ) as String
        // Without a serializer, only an empty result is passed to JSON decoding; any non-empty
        // text is returned unchanged.
        return if (serializer!=null) json.decodeFromString(serializer,returnedDataString) else  if (returnedDataString.isNotEmpty()) returnedDataString else json.decodeFromString<String>(
            returnedDataString)
}
