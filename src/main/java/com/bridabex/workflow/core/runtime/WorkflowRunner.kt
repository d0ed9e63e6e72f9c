/*
 * Runs a workflow instance. trigger returns finished or faulted instances untouched; otherwise it
 * builds an execution context and activates either the blocked nodes from an earlier run or the
 * nodes no other node connects into. resumeWorkflow then triggers and executes active nodes pass
 * by pass until a pass leaves the same active ids or a cycle is detected. The instance's dates
 * then record halted or finished state, and observers are notified in list order. Clock is
 * resolved through Koin on each use.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.utils.WELogger
import com.bridabex.utils.toJsonString
import com.bridabex.workflow.core.models.ConnectionDefinition
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.WorkflowFault
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.TriggerResult
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.datetime.Clock

class WorkflowRunner(
    private val workflowUpdatedObservers: List<WorkflowUpdateObserver> = listOf()
) : KoinComponent {
    private val cycleDetector: CycleDetector = DefaultCycleDetector()

    private fun raiseInfiniteLoopFault(workflow: WorkflowRuntimeInstance, node: Node) {
        val faultDescription = buildString {
            append("An Infinite loop has been detected ")
            append("in ${node.nodeDefinition.type} ")
            append("(${node.id}) ")
            append("and execution was stopped")
        }
        // A non-empty fault list makes every later trigger call return early without running
        // anything.
        workflow.fault = (workflow.fault ?: listOf()).plus(
            WorkflowFault(
                nodeInstanceId = node.id,
                message = faultDescription,
                type = "InfiniteLoop"
            )
        )
        WELogger.error(faultDescription)
        // resumeWorkflow returns straight after this call, so the session history and the other
        // dates stay as they were.
        workflow.faultedDate = get<Clock>().now()
    }

    private suspend fun notifyOnUpdateObservers(workflow: WorkflowRuntimeInstance) {
        workflowUpdatedObservers.forEach {
            it.onUpdate(workflow)
        }
    }

    /**
     * An empty active set returns before any dates are touched.
     */
    private suspend fun resumeWorkflow(executionContext: WorkflowExecutionContext) {
        if (executionContext.activeNodes().isEmpty()) {
            return
        }

        // The loop ends only by the id comparison below or a detected cycle; when a pass leaves
        // nothing active, the next pass runs on an empty list, leaves it empty, and the ids match.
        while (true) {
            // The snapshot is taken before clearing, so nodes activated while this pass runs make
            // up the next pass rather than joining this one.
            val nodesToExecute = executionContext.activeNodes().toList()
            executionContext.activeNodes.clear()
            // Active nodes run in reverse of their list order.
            for (node in nodesToExecute.reversed()) {
                // This history is what the cycle detector reads; only entries whose status is
                // Executed count.
                executionContext.addToNodesBeingTriggeredInSession(node)
                WELogger.verbose("Triggering [${node.nodeDefinition.type}] with sequence ${node.sequence} in workflow ${executionContext.workflow.instanceId}")
                val workflowNode = node.trigger(executionContext)
                workflowNode.execute(node, executionContext)
                // Checked after every node so a cycle stops the pass at once instead of after the
                // remaining nodes.
                if (cycleDetector.hasAnInfiniteCycle(node, executionContext)) {
                    raiseInfiniteLoopFault(executionContext.workflow, node)
                    return
                }
            }
            // Stop once a pass leaves the same active node ids behind
            if (executionContext.activeNodes().collectIds() == nodesToExecute.collectIds()
            ) {
                break
            }
        }

        // Clearing the history lets cycle detection in the next trigger start from nothing.
        executionContext.nodesBeingTriggeredInSession.clear()
        executionContext.workflow.deviceUpdatedDate = get<Clock>().now()
        executionContext.workflow.faultedDate = null
        // Nodes still active mean the workflow waits for another trigger; none left means it
        // finished, and later triggers return early.
        if (executionContext.activeNodes().isNotEmpty()) {
            executionContext.workflow.haltedDate = get<Clock>().now()
        } else {
            executionContext.workflow.haltedDate = null
            executionContext.workflow.finishedDate = get<Clock>().now()
            WELogger.info("Workflow [${executionContext.workflow.instanceId}] execution completed at ${executionContext.workflow.finishedDate}")
            WELogger.verbose("Workflow instance: ${executionContext.workflow.toInstance().toJsonString()}")
        }
    }

    /**
     * Convenience overload with empty input and no scheduled node.
     */
    @Throws(Exception::class)
    suspend fun trigger(workflow: WorkflowRuntimeInstance) = trigger(workflow, WorkflowInput.empty, null)

    // Activates the nodes that no connection from another node leads into
    internal fun triggerInitialNodes(connectionDefinitions: List<ConnectionDefinition>, nodeDefinitions: List<NodeDefinition>, executionContext: WorkflowExecutionContext): List<Node> {
        // Self-loops are ignored, so with connections A→A and A→B only B counts as having a parent
        // and A is still triggered first.
        val filteredConnections = connectionDefinitions.filter {
            it.sourceNodeId != it.destinationNodeId
        }
        val nodesWithParent = filteredConnections.map { it.destinationNodeId }.toSet()
        // Nodes are built only for definitions whose id no remaining connection targets, then
        // added to the workflow and activated.
        val nodesToTrigger = executionContext.workflow.newNodes(nodeDefinitions) {
            !nodesWithParent.contains(it.id)
        }

        executionContext.workflow.nodes.addAll(nodesToTrigger)
        executionContext.activate(nodesToTrigger)

        WELogger.verbose("Initial nodes to trigger for workflow [${executionContext.workflow.instanceId}] are ${nodesToTrigger.map { "Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})" }}")
        return nodesToTrigger
    }

    @Throws(Exception::class)
    suspend fun trigger(workflow: WorkflowRuntimeInstance, input: WorkflowInput, scheduledNode: Node?): TriggerResult {
        // Early returns skip execution and do not notify observers.
        if (workflow.finishedDate != null) {
            WELogger.info("Workflow [${workflow.instanceId}] was triggered and found to be completed")
            WELogger.verbose("Workflow instance: ${workflow.toInstance().toJsonString()}")
            return TriggerResult(workflow)
        }
        if (workflow.fault.isNullOrEmpty().not()) {
            WELogger.info("Workflow [${workflow.instanceId}] was triggered and found to be faulted")
            WELogger.verbose("Workflow instance: ${workflow.toInstance().toJsonString()}")
            return TriggerResult(workflow)
        }

        val executionContext = WorkflowExecutionContext(
            input,
            workflow,
            scheduledNode,
            this,
        )

        // Blocked nodes take precedence; the initial nodes are started only when none are blocked.
        val resumeNodes = workflow.blockedNodes()

        if (resumeNodes.isNotEmpty()) {
            WELogger.info("Workflow [${workflow.instanceId}] resumed with blocked nodes available")
            WELogger.verbose("Blocked nodes: ${resumeNodes.map { "Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})" }}")
            WELogger.verbose("Executed nodes: ${workflow.executedNodes().map { "Name (${it.name}) Id (${it.id}) Type (${it.nodeDefinition.type}) Sequence (${it.sequence})" }}")
            executionContext.activate(resumeNodes)
        } else {
            WELogger.info("Workflow [${workflow.instanceId}] triggered without blocked nodes")
            triggerInitialNodes(
                workflow.workflowDefinitionVersion.connections,
                workflow.workflowDefinitionVersion.nodeDefinitions,
                executionContext,
            )
        }

        // Observers are notified after resuming even when a cycle fault stopped execution.
        resumeWorkflow(executionContext)
        notifyOnUpdateObservers(workflow)

        return TriggerResult(workflow)
    }
}
