/*
 * Declares suspendable evaluation of an expression with variables into the requested KType.
 */
package com.bridabex.workflow.core.expression

import kotlin.reflect.KType

interface Evaluator {

    suspend fun <T : Any> evaluate(
        expression: Expression<T>,
        variables: Map<String, Any?>,
        type: KType
    ): T
}
