/*
 * Implements a join step that either releases the workflow at once or checks upstream work first.
 * When isJoinAny is true, trigger walks the graph from the join's incoming sources, deactivating
 * and cancelling the blocked nodes it reaches, stores their instance ids and returns Done.
 * Otherwise haveBlockedNodes searches upstream along incoming connections, and trigger returns
 * Halt if it finds a blocked node there and Done if it does not. Both walks use a connection list
 * that leaves out the join's own outgoing connections.
 */
package com.bridabex.workflow.nodes.controlflows

import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance

class JoinNode(override val nodeProperties: NodeProperties) : Node {
    companion object: NodeType by NodeType.create("Join" ,::JoinNode)

    /**
     * This flag is read-only and kept in node state, with false as the default when the entry is
     * absent, so cancellation only happens when the entry holds true or an expression evaluating
     * to true.
     */
    val isJoinAny: Boolean? by IsJoinAnyDelegate(state, null, false, this, null)
    /**
     * Holds instance ids (Node.id, not definition ids) of the nodes cancelled by a join-any
     * trigger, and stays null until one runs.
     */
    var cancelledNodesInstanceIds: List<String>? by CancelledNodesDelegate(state, null, null, this, null)

    internal fun cancelBlockedNodes(
        sourceNodeIds: List<String>,
        allConnectionDefinitions: List<ConnectionDefinition>,
        workflow: WorkflowRuntimeInstance,
        walkedNodeIds: Set<String> = emptySet(),
        deactivateNode: (Node) -> Unit
    ) {
        /**
         * A blocked source is cancelled and the walk continues downstream from it. A source that
         * is not blocked sends the walk upstream to its own sources, unless the walk has already
         * passed it upstream since the last cancellation, as on a loop of connections.
         */
        sourceNodeIds.forEach { sourceNodeId ->
            if (workflow.blockedNodes().any { it.nodeDefinition.id == sourceNodeId }) {
                workflow.blockedNodes().filter { it.nodeDefinition.id == sourceNodeId }.forEach {
                    // deactivateNode runs before the status changes, so the callback still sees
                    // the node's earlier executionStatus.
                    deactivateNode(it)
                    it.executionStatus = Node.Status.Cancelled
                    WELogger.verbose("Workflow [${workflow.instanceId}], Node [${it.nodeDefinition.type}] is in cancelled state")
                }

                val nextConnectionsDefinitions =
                    allConnectionDefinitions.filter { it.sourceNodeId == sourceNodeId && it.destinationNodeId != it.sourceNodeId }
                val dependantNodes = nextConnectionsDefinitions.map { it.destinationNodeId }
                cancelBlockedNodes(dependantNodes, allConnectionDefinitions, workflow, emptySet(), deactivateNode)
            } else if (sourceNodeId !in walkedNodeIds) {
                val previousConnectionDefinitions = allConnectionDefinitions.filter { it.destinationNodeId == sourceNodeId && it.destinationNodeId != it.sourceNodeId }
                val dependantNodes = previousConnectionDefinitions.map { it.sourceNodeId }
                // Example: for sources [A], where A is not blocked and has an incoming connection
                // B->A with B blocked, A joins walkedNodeIds and the call on [B] cancels B, then
                // walks on from B's destinations with an empty walked set.
                cancelBlockedNodes(dependantNodes, allConnectionDefinitions, workflow, walkedNodeIds + sourceNodeId, deactivateNode)
            }
        }
    }

    internal fun haveBlockedNodes(
        connectionDefinitions: List<ConnectionDefinition>,
        allConnectionDefinitions: List<ConnectionDefinition>,
        workflow: WorkflowRuntimeInstance
    ): Boolean {
        // The search runs breadth-first upstream. Each level checks the sources of the given
        // connections against the blocked nodes and returns true on the first match, then gathers
        // the connections entering those sources as the next level. Removing the gathered
        // connections from the pool means no connection is visited twice, so cycles end when the
        // pool runs out.
        var dependantConnectionDefinitions: List<ConnectionDefinition> = emptyList()
        connectionDefinitions.forEach {
            if (workflow.blockedNodes().any { blocked -> blocked.nodeDefinition.id == it.sourceNodeId }) {
                return true
            }

            dependantConnectionDefinitions += allConnectionDefinitions.filter { connection -> connection.destinationNodeId == it.sourceNodeId && connection.destinationNodeId != connection.sourceNodeId }
        }

        val remainingConnectionDefinitions = allConnectionDefinitions.toMutableList()
        remainingConnectionDefinitions.removeAll(dependantConnectionDefinitions)

        if (dependantConnectionDefinitions.size > 0) {
            return haveBlockedNodes(dependantConnectionDefinitions, remainingConnectionDefinitions, workflow)
        }

        return false
    }

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // Dropping the connections that leave this join stops both walks from passing through the
        // join to the nodes after it.
        val allConnectionDefinitions = executionContext.workflow.workflowDefinitionVersion.connections.filter { it.sourceNodeId != nodeDefinition.id }
        val connectionDefinitions = executionContext.workflow.workflowDefinitionVersion.connectionsTo(nodeDefinition)

        if (isJoinAny == true) {
            val cancelledNodesTemp = mutableListOf<String>()
            val dependantNodes = connectionDefinitions.map { it.sourceNodeId }
            cancelBlockedNodes(dependantNodes, allConnectionDefinitions, executionContext.workflow) {
                executionContext.deactivate(it)
                cancelledNodesTemp.add(it.id)
            }
            // This is written even when nothing was cancelled, and then leaves an empty list in
            // the state.
            cancelledNodesInstanceIds = cancelledNodesTemp
            return Done()
        }

        val haveAnyBlockedNodes = haveBlockedNodes(connectionDefinitions, allConnectionDefinitions, executionContext.workflow)
        if (haveAnyBlockedNodes) {
            // Halt is returned while any blocked node remains upstream of an incoming connection.
            return Halt()
        }

        return Done()
    }
}
