/*
 * Completes a node at once, with no user interaction, by reporting it as executed with an empty
 * workflow input.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import com.bridabex.workflow.ui.core.executors.NodeExecutor.NodeOutcome

class EmptyMediaExecutor : NodeExecutor {
    override suspend fun execute(activity: Activity): NodeOutcome =
        NodeOutcome.Executed(
            workflowInput = WorkflowInput.empty
        )

}
