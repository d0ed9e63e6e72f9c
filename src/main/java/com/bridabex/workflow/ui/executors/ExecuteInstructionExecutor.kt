/*
 * Runs an instruction node without asking the user for anything. Once the base class has resolved
 * a user, it returns an Executed outcome. That outcome carries ExecuteInstructionNode's input
 * built for that user with the fixed value "Done".
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import com.bridabex.workflow.checklistNodes.ExecuteInstructionNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ExecuteInstructionExecutor(
    workflowUserProvider: suspend (Activity) -> WorkflowUser?
) : ChecklistNodeExecutor(workflowUserProvider) {
    override suspend fun execute(
        activity: Activity,
        workflowUser: WorkflowUser
    ): NodeExecutor.NodeOutcome {
        // Completes at once with a "Done" input
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { }
            // resume is called inside the block itself, so the coroutine never actually waits, and
            // the empty cancellation handler has nothing to release.
            continuation.resume(
                NodeExecutor.NodeOutcome.Executed(
                    ExecuteInstructionNode.input(workflowUser, "Done")
                )
            )
        }
    }
}
