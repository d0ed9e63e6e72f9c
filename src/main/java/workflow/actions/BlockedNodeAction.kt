/*
 * Marks a node Blocked, logs it and re-activates it through the execution context, leaving
 * cancelled nodes untouched.
 */
package workflow.actions

import com.bridabex.utils.WELogger
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class BlockedNodeAction: NodeAction {
    override fun execute(currentNode: Node, executionContext: WorkflowExecutionContext) {
        // A Cancelled node keeps its status and is neither logged nor passed to activate.
        if (currentNode.executionStatus != Node.Status.Cancelled) {
            currentNode.executionStatus = Node.Status.Blocked
            WELogger.verbose("Workflow [${executionContext.workflow.instanceId}], Node [${currentNode.nodeDefinition.type}] is in blocked state")
            executionContext.activate(currentNode)
        }
    }
}
