/*
 * Asks the user for a number through a dialog and turns the reply into a workflow node outcome.
 * execute suspends until the dialog calls one of its two callbacks. The first wraps the user, the
 * entered value and the measurement scale into a RecordNumberNode input as an Executed outcome.
 * The second resumes with a plain Cancelled outcome.
 */
package com.bridabex.workflow.ui.executors

import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import com.bridabex.workflow.ui.dialogs.NumberInputDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RecordNumberExecutor(
    val scale: RecordNumberNode.MeasurementScale,
    val title: String,
    val message: String,
    private val node: Node,
    workflowUserProvider: suspend (android.app.Activity) -> WorkflowUser?,
) : ChecklistNodeExecutor(workflowUserProvider) {

    override suspend fun execute(activity: android.app.Activity, workflowUser: WorkflowUser): NodeExecutor.NodeOutcome =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { }
            // Arguments are positional, so their order must match the dialog's parameters: the
            // first lambda handles a submitted value and the second handles a cancel.
            NumberInputDialog(
                title,
                message,
                scale
            ).open(
                activity,
                {
                    // The scale given to the dialog is stored with the value, so the recorded
                    // number keeps the unit the user saw.
                    continuation.resume(
                        NodeExecutor.NodeOutcome.Executed(
                            RecordNumberNode.input(
                                workflowUser,
                                it,
                                scale
                            )
                        )
                    )
                },
                { continuation.resume(NodeExecutor.NodeOutcome.Cancelled()) }
            )
        }
}
