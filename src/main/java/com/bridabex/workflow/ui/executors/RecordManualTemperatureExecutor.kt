/*
 * Asks the user for a temperature through a dialog and turns the reply into a workflow node
 * outcome. execute suspends the calling coroutine until the dialog reports back. A manual value
 * becomes an Executed outcome carrying a RecordTemperatureNode input, built with the executor's
 * scale and the manual input method. Choosing the Bluetooth option or cancelling the dialog
 * resumes with a Cancelled outcome instead.
 */
package com.bridabex.workflow.ui.executors

import com.bridabex.temperature.models.InputMethod
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.workflow.checklistNodes.RecordTemperatureNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.ui.core.executors.NodeExecutor
import com.bridabex.workflow.ui.dialogs.TemperatureInputDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Title, message, Bluetooth flag and scale all go straight to the dialog, and the same scale is
 * set on the recorded Temperature, so the entered number is stored in the scale the dialog showed.
 */
class RecordManualTemperatureExecutor(
    val title: String,
    val message: String,
    val showConnectToBle: Boolean,
    private val node: Node,
    val temperatureScale: TemperatureScale,
    workflowUserProvider: suspend (android.app.Activity) -> WorkflowUser?
) : ChecklistNodeExecutor(workflowUserProvider) {
    /**
     * Turns the callback-based dialog into a suspend call: the coroutine stays suspended until
     * onSubmit or onCancel resumes the continuation with an outcome.
     */
    override suspend fun execute(activity: android.app.Activity, workflowUser: WorkflowUser): NodeExecutor.NodeOutcome =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { }
            TemperatureInputDialog(
                title = title,
                message = message,
                showConnectToBle = showConnectToBle,
                temperatureScale = temperatureScale
            ).open(
                context = activity,
                onSubmit = {
                    when (it) {
                        // Picking Bluetooth records no value here; the step ends as Cancelled with
                        // a reason text rather than Executed.
                        TemperatureInputDialog.Submission.BleConnect -> continuation.resume(
                            NodeExecutor.NodeOutcome.Cancelled(
                                "Waiting for bluetooth readings"
                            )
                        )

                        is TemperatureInputDialog.Submission.Manual -> continuation.resume(
                            NodeExecutor.NodeOutcome.Executed(
                                RecordTemperatureNode.input(
                                    workflowUser = workflowUser,
                                    temperature = Temperature(value = it.value, scale = temperatureScale),
                                    inputMethod = InputMethod.Manual
                                )
                            )
                        )
                    }
                },
                onCancel = { continuation.resume(NodeExecutor.NodeOutcome.Cancelled()) }
            )
        }
}
