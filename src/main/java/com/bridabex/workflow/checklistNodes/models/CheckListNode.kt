package com.bridabex.workflow.checklistNodes.models

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nullableModel
import workflow.actions.NodeAction
import workflow.actions.OutcomeResult

abstract class CheckListNode(nodeProperties: NodeProperties) : Node {

    /**
     * Final so subclasses only implement doTrigger; every OutcomeResult result passes through the user check
     * below.
     */
    final override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction =
        when (val result = doTrigger(executionContext)) {
            is OutcomeResult -> {
                // An executed node records the user that operated the checklist
                workflowUser = executionContext.getInput("checklist_operating_user")
                // Throws IllegalStateException when "checklist_operating_user" is missing, so a
                // OutcomeResult result is never returned without a user.
                check(workflowUser != null) { "The user property cannot be null when the node has been executed" }
                result
            }

            else -> result
        }

    abstract suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction

    var workflowUser: WorkflowUser? by nullableModel(nodeProperties.output)
}
