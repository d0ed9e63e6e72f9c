/*
 * Models a checklist step that waits for a user to confirm an instruction. The companion's input()
 * wraps an action string under a private key, and doTrigger reads that key back from the execution
 * context. It returns the "Done" outcome only on an exact match and halts otherwise.
 */
package com.bridabex.workflow.checklistNodes

import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.CheckListWorkflowInput
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import workflow.actions.Halt
import workflow.actions.NodeAction
import workflow.actions.Outcome

class ExecuteInstructionNode(override val nodeProperties: NodeProperties) : CheckListNode(nodeProperties),
    DynamicType<ExecuteInstructionNode> by checkListNodeDynamicType({ }) {

    private val doneStatus = "Done"

    // No default is given, so reading this before anything is stored throws instead of returning
    // null.
    var promptMessage: String by StateDelegate(state, node = this)

    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A missing input becomes a Halt, which never equals the status string; any other action,
        // even "done", also halts.
        return when(executionContext.getInput<String>(Action) ?: Halt()) {
            doneStatus -> Outcome(doneStatus)
            else -> Halt()
        }
    }

    companion object: NodeType by NodeType.create("ExecuteInstruction", ::ExecuteInstructionNode) {

        private const val Action = "ExecuteInstructionAction"
        fun input(workflowUser: WorkflowUser?, action: String): WorkflowInput {
            // The same key doTrigger reads, so a trigger only sees actions built here.
            return CheckListWorkflowInput(workflowUser, mapOf(Action to action))
        }
    }

}
