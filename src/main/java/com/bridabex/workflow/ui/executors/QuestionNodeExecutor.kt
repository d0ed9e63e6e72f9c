/*
 * Shows a dialog that matches the question type and suspends the calling coroutine until the user
 * answers or backs out. execute turns the dialog's callbacks into a suspending call by wrapping it
 * in suspendCancellableCoroutine. Submitting resumes with Executed, holding the value QuestionNode
 * builds from the workflow user and the answer. Cancelling resumes with Cancelled. The
 * workflowUserProvider given to the constructor is passed straight on to ChecklistNodeExecutor.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import com.bridabex.workflow.checklistNodes.QuestionNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.ui.core.executors.NodeExecutor.NodeOutcome
import com.bridabex.workflow.ui.dialogs.ChoiceDialog
import com.bridabex.workflow.ui.dialogs.MultiChoiceDialog
import com.bridabex.workflow.ui.dialogs.TextInputDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class QuestionNodeExecutor(
    val title: String,
    val message: String,
    val type: QuestionNode.QuestionType,
    val choices: List<String>?,
    private val node: Node,
    workflowUserProvider: suspend (Activity) -> WorkflowUser?,
): ChecklistNodeExecutor(workflowUserProvider) {
    /**
     * The caller stays suspended until a dialog callback resumes the continuation, and a second
     * resume of the same continuation throws. The dialog must therefore fire only one of onSubmit
     * or onCancel, and only once.
     */
    override suspend fun execute(
        activity: Activity,
        workflowUser: WorkflowUser
    ): NodeOutcome = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { }

        when (type) {
            // Paragraph answers are built with paragraphInput, while both choice types share
            // QuestionNode.input.
            QuestionNode.QuestionType.Paragraph -> {
                with(TextInputDialog(title, message)) {
                    open(
                        activity,
                        onSubmit = {
                            continuation.resume(NodeOutcome.Executed(
                                QuestionNode.paragraphInput(workflowUser, it)
                            ))
                        },
                        onCancel = {
                            continuation.resume(NodeOutcome.Cancelled())
                        }
                    )
                }
            }
            QuestionNode.QuestionType.SingleChoice -> {
                // The choice types need a non-null choices list, because the !! throws
                // NullPointerException before the dialog is created.
                with(ChoiceDialog(choices!!, title, message)) {
                    open(
                        activity,
                        onSubmit = {
                            continuation.resume(NodeOutcome.Executed(
                                QuestionNode.input(workflowUser, it)
                            ))
                        },
                        onCancel = {
                            continuation.resume(NodeOutcome.Cancelled())
                        }
                    )
                }
            }
            QuestionNode.QuestionType.MultipleChoice -> {
                // This branch follows the same flow as SingleChoice, with the answer coming from
                // MultiChoiceDialog and also needing non-null choices.
                with(MultiChoiceDialog(choices!!, title, message)) {
                    open(
                        activity,
                        onSubmit = {
                            continuation.resume(NodeOutcome.Executed(
                                QuestionNode.input(workflowUser, it)
                            ))
                        },
                        onCancel = {
                            continuation.resume(NodeOutcome.Cancelled())
                        }
                    )
                }
            }
            else -> { }
        }
    }
}
