/*
 * Fork workflow node whose trigger does no work and returns Done at once; its companion is the
 * node type named "Fork", built from the constructor reference.
 */
package com.bridabex.workflow.nodes.controlflows

import workflow.actions.Done
import workflow.actions.NodeAction
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

/**
 * This is a simple node implementation of the Fork Node.
 */
class ForkNode(
    override val nodeProperties: NodeProperties,
) : Node {
    /**
     * Returns a new Done every time, whatever the execution context holds.
     */
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction = Done()

    /**
     * Delegating every NodeType member to the created instance lets ForkNode itself be passed
     * wherever a NodeType is expected.
     */
    companion object: com.bridabex.workflow.core.runtime.NodeType by
        com.bridabex.workflow.core.runtime.NodeType.create(
            "Fork",
            ::ForkNode,
        )
}
