/*
 * Renders a Korte template expression against a variable map, trims the rendered text and converts
 * it to the requested Kotlin type. The shared template configuration registers a float filter and
 * list aggregate functions that templates can call. Each evaluate call compiles a new Template,
 * then picks a converter from adaptersByType by exact KType; a type with no entry raises an error.
 */
package com.bridabex.workflow.core.expression

import com.soywiz.korte.Filter
import com.soywiz.korte.TeFunction
import com.soywiz.korte.Template
import com.soywiz.korte.TemplateConfig
import com.bridabex.utils.WELogger
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration

class LiquidExpressionEvaluator() : Evaluator {
    private val templateConfig = TemplateConfig().apply {
        register(
            Filter("floatValue") {
                // Throws NumberFormatException when the subject's text does not parse as a float.
                subject.toString().toFloat()
            }
        )
        register(
            TeFunction("average") { list ->
                list.map { it.toDynamicDouble() }.average()
            },
            TeFunction("sum") { list ->
                list.sumByDouble { it.toDynamicDouble() }
            },
            TeFunction("min") { list ->
                list.map { it.toDynamicDouble() }.minOrNull() ?: 0
            },
            TeFunction("max") { list ->
                list.map { it.toDynamicDouble() }.maxOrNull() ?: 0
            },
            TeFunction("countTrue") { list ->
                list.count { it == true }

            },
            TeFunction("countFalse") { list ->
                list.count { it == false }

            },
            TeFunction("median") { list ->
                val numbers = list.map { it.toDynamicDouble() }.sorted()
                // For sorted [1, 2, 3, 4], middle is 2, so the result averages indices 1 and 2 to
                // give 2.5; for [1, 2, 3], index 1 gives 2.
                val middle = numbers.count() / 2
                when {
                    // An empty list returns the Int 0 before any indexing is attempted.
                    numbers.count() == 0 -> 0
                    numbers.count() % 2 == 0 -> (numbers[middle - 1] + numbers[middle]) / 2
                    else -> numbers[numbers.count() / 2]
                }
            }
        )
    }

    override suspend fun <T : Any> evaluate(expression: Expression<T>, map: Map<String, Any?>, type: KType): T {
        val template = Template(expression.expression, templateConfig)
        val rawResult = template(map).trim().toString()
        WELogger.info("Executing liquid expression: ${expression.expression} with a result of $rawResult")
        // The match is on the exact KType, so a nullable type such as String? finds no converter.
        val result = (adaptersByType[type]
            ?: error("Literal Adapter not found for type $type")).convert(rawResult)

        @Suppress("UNCHECKED_CAST")
        return result as T

    }

    /**
     * Property initializers run at construction, so this map is ready before any evaluate call
     * despite being declared after it.
     */
    private val adaptersByType = mapOf(
        typeOf<String>() to Converter.identity,
        typeOf<Boolean>() to BooleanConverter(),
        typeOf<Int>() to IntConverter(),
        typeOf<Long>() to LongConverter(),
        typeOf<Float>() to FloatConverter(),
        typeOf<Double>() to DoubleConverter(),
        typeOf<Duration>() to DurationConverter(),
    )


    companion object
}
