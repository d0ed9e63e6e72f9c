package com.bridabex.workflow.nodes.controlflows

import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.toNodeDefinitions
import workflow.actions.ExecuteOnly
import workflow.actions.Halt
import workflow.actions.NodeAction
import kotlin.reflect.typeOf

/**
 * Groups the node definitions listed in nodeDefinitionIds. Trigger halts until the section's node
 * instances exist and none is blocked, then starts the nodes that follow the section.
 */
class FormSectionNode(override val nodeProperties: NodeProperties) : Node {

    /**
     * Required: no default is given, so reading it before it is stored throws.
     */
    val nodeDefinitionIds: List<String> by StateDelegate<List<String>>(state, null, this, null, null, typeOf<List<String>>())
    /**
     * Key and default are null, so the property name is the state key and an absent key reads as
     * null. This delegate takes the default before the node, unlike StateDelegate.
     */
    var nodeInstanceIds: List<String>? by StateOrNullDelegate<List<String>>(state, null, null, this, null, typeOf<List<String>>())
    var rootNodeInstanceIds: List<String>? by StateOrNullDelegate<List<String>>(state, null, null, this, null, typeOf<List<String>>())
    var nodeInstanceIdsOutsideSection: List<String>? by StateOrNullDelegate<List<String>>(state, null, null, this, null, typeOf<List<String>>())

    /**
     * Calculates the node definitions that are connected to this node via a connection
     * that exits the section.
     * @return A list of NodeDefinition objects.
     */
    fun nodeDefinitionsConnectedOutsideSection(workflowDefinitionVersion: WorkflowDefinitionVersion): List<NodeDefinition> {
        // Connections among the section's own nodes; any connection from this node not in this set
        // leads out of the section.
        val sectionConnections = workflowDefinitionVersion.connectionDefinitions(nodeDefinitionsInSection(workflowDefinitionVersion.nodeDefinitions))
        val nonSectionConnections = workflowDefinitionVersion.connectionsFrom(nodeDefinition).filter { it !in sectionConnections }
        val nodeDefinitions = workflowDefinitionVersion.nodeDefinitions
        // A connection looping back to this node is dropped so the section does not trigger
        // itself.
        return nonSectionConnections.toNodeDefinitions(nodeDefinitions).filter { it.id != nodeDefinition.id }
    }

    /**
     * Filters the incoming list of node definitions to return those that are in the form section.
     *
     * @param nodeDefinitions A list of NodeDefinition objects.
     * @return A list of NodeDefinition objects that are in the form section.
     */
    fun nodeDefinitionsInSection(nodeDefinitions: List<NodeDefinition>): List<NodeDefinition> =
        nodeDefinitions.filter { nodeDefinitionIds.contains(it.id) }

    /**
     * Filter the list of nodes by the ones that are between the section
     * and the one below it at the same level.
     */
    fun nodesInSection(nodes: List<Node>, nodeDefinitions: List<NodeDefinition>): List<Node> {
        // Once executed, membership is the id list saved when the section completed, not
        // recomputed.
        if (executionStatus == Node.Status.Executed) {
            return nodes.filter { nodeInstanceIds?.contains(it.id) == true }
        }

        // Instances already claimed by earlier executed sections are excluded. A repeated section
        // then takes only instances created after it (higher sequence) that no other section owns.
        val formSections =
            nodes.filter { it.nodeDefinition.type == type && it.executionStatus.equals(Node.Status.Executed) }
                .map { FormSectionNode(it.nodeProperties) }

        val sectionNodes = buildList { formSections.forEach { addAll(it.nodeInstanceIds.orEmpty()) } }
        val sectionNodeDefinitions = nodeDefinitionsInSection(nodeDefinitions)
        return nodes.filter {
            it.nodeDefinition in sectionNodeDefinitions
                    && it.sequence > sequence
                    && it.id !in sectionNodes
        }
    }

    /**
     * Triggers the form section node.
     *
     * @param executionContext The WorkflowExecutionContext.
     * @return The result of the trigger operation.
     */
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        val sectionNodes = nodesInSection(
            executionContext.workflow.nodes,
            executionContext.workflow.workflowDefinitionVersion.nodeDefinitions
        )
        when {
            // First pass: nothing has started yet, so the section's entry nodes are started and
            // the section waits.
            sectionNodes.isEmpty() -> {
                val sectionNodeDefinitions = nodeDefinitionsInSection(executionContext.workflow.workflowDefinitionVersion.nodeDefinitions)
                val sectionConnectionDefinitions = executionContext.workflow.workflowDefinitionVersion
                    .run {
                        connectionDefinitions(sectionNodeDefinitions).filter { it.sourceNodeId != nodeDefinition.id }
                    }

                WELogger.verbose("Calling triggerInitialNodes to activate the nodes inside the section")
                rootNodeInstanceIds = executionContext.runner
                    .triggerInitialNodes(sectionConnectionDefinitions, sectionNodeDefinitions, executionContext)
                    .map { it.id }
                return Halt()
            }

            // If any of the section nodes are blocked, then halt
            sectionNodes.any { it.executionStatus == Node.Status.Blocked } -> {
                // Cleared while waiting so no ids from an earlier pass remain.
                nodeInstanceIdsOutsideSection = null
                nodeInstanceIds = null
                return Halt()
            }
        }

        // Reached only when section instances exist and none is blocked.
        val nodeDefinitionsForNodesOutsideSection =
            nodeDefinitionsConnectedOutsideSection(executionContext.workflow.workflowDefinitionVersion)
        WELogger.verbose("Calling triggerInitialNodes to activate the nodes outside the section")
        nodeInstanceIdsOutsideSection =
            executionContext.runner.triggerInitialNodes(emptyList(), nodeDefinitionsForNodesOutsideSection, executionContext)
                .map { it.id }
        // Frozen here for nodesInSection once this node is executed.
        nodeInstanceIds = sectionNodes.map { it.id }
        return ExecuteOnly()
    }

    companion object : NodeType by NodeType.create("FormSection", ::FormSectionNode)
}
