/*
 * Wraps a read-only map of named workflow inputs that are read back by key.
 */
package com.bridabex.workflow.core.runtime.models

class WorkflowInput(
    private val input: Map<String, Any?>,
) {

    constructor(name: String, value: Any) : this(mapOf(name to value))

    /**
     * A missing key gives null, and the cast to T is unchecked, so a wrong type fails only where
     * the caller uses the value.
     */
    internal fun <T> get(inputKey: String): T? {
        return input[inputKey] as T?
    }

    companion object{
       val empty = WorkflowInput(mapOf())
    }
}
