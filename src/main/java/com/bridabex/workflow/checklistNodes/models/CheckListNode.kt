package com.bridabex.workflow.checklistNodes.models

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nullableModel
import workflow.actions.c_2
import workflow.actions.d_2

abstract class CheckListNode(nodeProperties: NodeProperties) : Node {

    /**
     * Final so subclasses only implement doTrigger; every d_2 result passes through the user check
     * below.
     */
    final override suspend fun trigger(executionContext: WorkflowExecutionContext): c_2 =
        when (val result = doTrigger(executionContext)) {
            is d_2 -> {
                // An executed node records the user that operated the checklist
                workflowUser = getInput(executionContext, "checklist_operating_user")
                // Throws IllegalStateException when "checklist_operating_user" is missing, so a
                // d_2 result is never returned without a user.
                check(workflowUser != null) { "The user property cannot be null when the node has been executed" }
                result
            }

            else -> result
        }

    abstract suspend fun doTrigger(executionContext: WorkflowExecutionContext): c_2

    var workflowUser: WorkflowUser? by nullableModel(nodeProperties.output)
}
