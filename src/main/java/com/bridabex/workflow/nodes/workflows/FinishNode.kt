/*
 * Finish workflow node whose trigger does nothing and returns Done; its companion, Finish, is the
 * node type named "Finish" that builds FinishNode from node properties.
 */
package com.bridabex.workflow.nodes.workflows

import workflow.actions.Done
import workflow.actions.NodeAction
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class FinishNode(
    override val nodeProperties: NodeProperties,
) : Node {
    /**
     * The companion delegates to the created NodeType, so FinishNode or Finish can stand in for
     * the type.
     */
    companion object Finish : com.bridabex.workflow.core.runtime.NodeType by
        com.bridabex.workflow.core.runtime.NodeType.Companion.create(
            "Finish",
            ::FinishNode,
        )

    /**
     * Always completes at once with Done and ignores the context.
     */
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction = Done()
}
