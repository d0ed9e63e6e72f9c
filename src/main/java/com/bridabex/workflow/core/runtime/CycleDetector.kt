/*
 * Decides whether triggering a node within the current execution context has entered an endless
 * cycle.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

interface CycleDetector {
    fun hasAnInfiniteCycle(node: Node, executionContext: WorkflowExecutionContext): Boolean
}
