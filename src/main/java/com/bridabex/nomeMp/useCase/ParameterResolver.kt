/*
 * Resolves template values that hold either a literal or a key pointing to a named parameter,
 * whose defaultValue is read as a JSON primitive. Parameters are indexed by key once at
 * construction, and overrideWith can then replace entries, so overrides must be applied before any
 * resolve call.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate.BooleanValue
import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate.FloatValue
import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate.IntValue
import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate.Parameter
import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate.StringValue
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int

internal class ParameterResolver(parameters: List<Parameter>) {
    /**
     * associateBy keeps the last parameter for a duplicate key; the map is mutable so overrideWith
     * can replace entries.
     */
    private val parametersByKey = parameters
        .associateBy { it.key }
        .toMutableMap()

    /**
     * Adds or replaces the parameter under its key and returns this for chaining.
     */
    fun overrideWith(customParameter: Parameter): ParameterResolver {
        parametersByKey[customParameter.key] = customParameter
        return this
    }


    /**
     * A set key always wins over the literal; an unknown key yields null without falling back to
     * value, and null input gives null.
     */
    fun resolve(value: BooleanValue?): Boolean? =
        if (value?.key != null) {
            parametersByKey[value.key]?.defaultValue?.boolean
        } else if (value != null) value.value!! else null

    /**
     * Fails with IllegalStateException when the key is absent or lacks a default.
     */
    fun resolveRequired(value: BooleanValue): Boolean =
        if (value.key != null) {
            parametersByKey[value.key]?.defaultValue?.boolean
                ?: error("Parameter is required")
        } else value.value!!

    fun resolve(value: IntValue?): Int? =
        if (value?.key != null) {
            parametersByKey[value.key]?.defaultValue?.int
        } else if (value != null) value.value!! else null

    fun resolveRequired(value: IntValue): Int =
        if (value.key != null) {
            parametersByKey[value.key]?.defaultValue?.int
                ?: error("Parameter is required")
        } else value.value!!

    fun resolve(value: FloatValue?): Float? =
        if (value?.key != null) {
            parametersByKey[value.key]?.defaultValue?.float
        } else if (value != null) value.value!! else null

    /**
     * Strings have only a required form; content returns the primitive's raw text.
     */
    fun resolve(value: StringValue): String =
        if (value.key != null) {
            parametersByKey[value.key]?.defaultValue?.content
                ?: error("Parameter is required")
        } else value.value!!
}
