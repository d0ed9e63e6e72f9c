/*
 * Runs one workflow node's UI executor on the activity and passes the input it produces to the
 * workflow runner. After each successful run, onUpdate receives the updated workflow. The code
 * then looks for a later blocked node marked auto-execute and runs it the same way, recursively.
 * The chain stops at the first missing executor or cancelled outcome, and that Cancelled result is
 * what gets returned. Otherwise the result names the last node that ran.
 */
package com.bridabex.workflow.ui.core

import android.app.Activity

import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import com.bridabex.workflow.ui.core.executors.NodeExecutorFactory

import kotlinx.coroutines.CoroutineScope

class WorkflowUIExecutor(
    private val activity: Activity,
    private val activityScope: CoroutineScope,
    private val workflowRunner: WorkflowRunner,
    private val workflow: WorkflowRuntimeInstance,
    private val factory: NodeExecutorFactory,
    private val onUpdate: (ExecutionResult) -> Unit
) {

    sealed class ExecutionResult {
        data class Executed(
            val workflow: WorkflowRuntimeInstance,
            val node: Node
        ) : ExecutionResult()

        data class Cancelled(
            val reason: String? = null
        ) : ExecutionResult()
    }

    suspend fun executeNode(initialNode: Node): ExecutionResult {
        // A node whose type has no registered executor cancels the whole chain.
        val nodeExecutor = factory.createExecutor(initialNode)
            ?: return ExecutionResult.Cancelled("Executor is null")

        return when (val nodeOutcome = nodeExecutor.execute(activity = activity)) {

            is NodeExecutor.NodeOutcome.Cancelled -> {
                ExecutionResult.Cancelled(reason = nodeOutcome.reason)
            }

            is NodeExecutor.NodeOutcome.Executed -> {
                val result = workflowRunner.trigger(
                    workflow = workflow,
                    input = nodeOutcome.workflowInput,
                    scheduledNode = initialNode
                )

                val updatedWorkflow = result.workflow
                onUpdate(ExecutionResult.Executed(updatedWorkflow, initialNode))

                // Continue with the next blocked node that is set to run automatically
                val nextNode = updatedWorkflow.nodes.firstOrNull {
                    // firstOrNull takes the first match in list order, so nodes with sequences 5
                    // then 3 after node 2 pick 5.
                    it.sequence > initialNode.sequence &&
                    it.autoExecute &&
                    it.executionStatus == Node.Status.Blocked
                }

                if (nextNode == null) {
                    ExecutionResult.Executed(updatedWorkflow, initialNode)
                } else {
                    // Each chained node adds one level of call depth, and its result becomes the
                    // result of this call.
                    executeNode(nextNode)
                }
            }
        }
    }
}
