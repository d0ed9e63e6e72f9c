/*
 * Asks the user for a date and time through a DateTimeDialog built from the node's input method,
 * title and message, and suspends until the dialog answers. A submitted value becomes an Executed
 * outcome built by RecordDateTimeNode.input together with the workflow user, and cancelling yields
 * Cancelled.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import com.bridabex.workflow.checklistNodes.RecordDateTimeNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.ui.core.executors.NodeExecutor.NodeOutcome
import com.bridabex.workflow.ui.dialogs.DateTimeDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RecordDateTimeExecutor(
    val inputMethod: RecordDateTimeNode.DateTimeInputMethod,
    val title: String,
    val message: String,
    private val node: Node,
    workflowUserProvider: suspend (Activity) -> WorkflowUser?,
): ChecklistNodeExecutor(workflowUserProvider) {
    override suspend fun execute(
        activity: Activity,
        workflowUser: WorkflowUser
    ): NodeOutcome = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { }

        // These callbacks are the only way the suspended execute returns, so the dialog must call
        // exactly one of them, once.
        with (DateTimeDialog(inputMethod, title, message)) {
            open(
                activity,
                onSubmit = {
                    continuation.resume(NodeOutcome.Executed(
                        RecordDateTimeNode.input(workflowUser, it)
                    ))
                },
                onCancel = {
                    continuation.resume(NodeOutcome.Cancelled())
                }
            )
        }
    }
}
