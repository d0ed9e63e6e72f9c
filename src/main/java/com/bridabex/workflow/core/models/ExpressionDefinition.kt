/*
 * Serializable pair of an expression text and the syntax it uses.
 */
package com.bridabex.workflow.core.models

import kotlinx.serialization.Serializable

@Serializable
data class ExpressionDefinition(
    val syntax: String,
    val expression: String
)
