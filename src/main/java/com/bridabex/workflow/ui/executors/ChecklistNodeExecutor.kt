/*
 * Base class for checklist node executors that need a workflow user. The final execute resolves a
 * user from the activity through the supplied provider. It returns Cancelled when the provider
 * yields null, and otherwise passes the user to the subclass's two-argument execute.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import java.io.FileNotFoundException

abstract class ChecklistNodeExecutor(
    private val workflowUserProvider: suspend (Activity) -> WorkflowUser?
) : NodeExecutor {
    // Cancels the node when no workflow user is available
    final override suspend fun execute(activity: Activity): NodeExecutor.NodeOutcome {
        val workflowUser = workflowUserProvider.invoke(activity)
        if (workflowUser == null) return NodeExecutor.NodeOutcome.Cancelled()

        return execute(activity, workflowUser)
    }

    /**
     * The base execute does not catch this, so a FileNotFoundException from a subclass reaches the
     * caller.
     */
    @Throws(FileNotFoundException::class)
    abstract suspend fun execute(activity: Activity, workflowUser: WorkflowUser): NodeExecutor.NodeOutcome
}
