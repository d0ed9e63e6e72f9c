/*
 * Maps syntax names to evaluators; default comes preloaded with Liquid and Literal, and looking up
 * an unregistered syntax throws IllegalStateException.
 */
package com.bridabex.workflow.core.expression

class EvaluatorRegistry {

    companion object {
        val default = EvaluatorRegistry().apply {
            register(syntax = "Liquid", evaluator = LiquidExpressionEvaluator())
            register(syntax = "Literal", evaluator = LiteralEvaluator())
        }
    }

    private val evaluators = mutableMapOf<String, Evaluator>()

    operator fun get(syntax: String): Evaluator {
        return checkNotNull(evaluators[syntax]) { "Evaluator with syntax $syntax is not supported" }
    }

    /**
     * Registering a syntax that is already present replaces its evaluator.
     */
    fun register(syntax: String, evaluator: Evaluator) {
        evaluators[syntax] = evaluator
    }
}
