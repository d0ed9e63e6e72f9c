/*
 * One operation applied to a node, given the workflow execution context it runs in.
 */
package workflow.actions

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

interface NodeAction {
    fun execute(
        currentNode: Node,
        executionContext: WorkflowExecutionContext
    )
}
