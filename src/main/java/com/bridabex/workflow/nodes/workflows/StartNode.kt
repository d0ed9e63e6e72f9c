/*
 * Start workflow node whose trigger does nothing and returns Done; its companion, Start, is the
 * node type named "Start" that builds StartNode from node properties.
 */
package com.bridabex.workflow.nodes.workflows

import workflow.actions.Done
import workflow.actions.NodeAction
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class StartNode(
    override val nodeProperties: NodeProperties,
) : Node {
    /**
     * The companion delegates to the created NodeType, so StartNode or Start can stand in for the
     * type.
     */
    companion object Start : com.bridabex.workflow.core.runtime.NodeType by
        com.bridabex.workflow.core.runtime.NodeType.Companion.create(
            "Start",
            ::StartNode,
        )

    /**
     * Always completes at once with Done and ignores the context.
     */
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction = Done()
}
