/*
 * Holds an expression's syntax name and text; T only types evaluation results.
 */
package com.bridabex.workflow.core.expression

import kotlinx.serialization.Serializable

@Serializable
class Expression<T : Any>(
    val syntax: String,
    val expression: String
)
