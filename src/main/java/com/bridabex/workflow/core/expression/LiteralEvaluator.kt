/*
 * Evaluates Literal expressions by converting their text directly to the requested type through a
 * converter chosen by exact KType, ignoring the variables.
 */
package com.bridabex.workflow.core.expression

import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration

class LiteralEvaluator : Evaluator {

    companion object

    /**
     * Keys are non-nullable types, so a nullable or unlisted type finds no converter and evaluate
     * throws IllegalStateException.
     */
    private val converters = mapOf<KType, Converter>(
        typeOf<String>() to Converter.identity,
        typeOf<Boolean>() to BooleanConverter(),
        typeOf<Int>() to IntConverter(),
        typeOf<Long>() to LongConverter(),
        typeOf<Float>() to FloatConverter(),
        typeOf<Double>() to DoubleConverter(),
        typeOf<Duration>() to DurationConverter()
    )

    override suspend fun <T : Any> evaluate(
        expression: Expression<T>,
        variables: Map<String, Any?>,
        type: KType,
    ): T {
        val converter = checkNotNull(converters[type]) { "Literal Adapter not found for type $type" }
        return converter.convert(expression.expression) as T
    }
}
