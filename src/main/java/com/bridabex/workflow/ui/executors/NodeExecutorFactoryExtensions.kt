/*
 * Builds the table that maps checklist node type keys to the executors that run them.
 * createNodeExecutorFactory makes a factory and applies the default registrations. Each register
 * call pairs a node type key with a lambda that receives the node as it and builds an executor,
 * passing along the shared user provider. Media uploads are registered separately through
 * registerMediaExecutor, since they need an AppCompatActivity's result launcher and a channel for
 * the results.
 */
package com.bridabex.workflow.ui.executors

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.temperature.models.TemperatureScale
import com.bridabex.workflow.checklistNodes.ExecuteInstructionNode
import com.bridabex.workflow.checklistNodes.QuestionNode
import com.bridabex.workflow.checklistNodes.RecordDateTimeNode
import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.checklistNodes.RecordTemperatureNode
import com.bridabex.workflow.checklistNodes.UploadMediaNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.nodes.timers.TimerNode
import com.bridabex.workflow.ui.core.executors.NodeExecutorFactory
import kotlinx.coroutines.channels.Channel
import org.koin.mp.KoinPlatformTools

fun createNodeExecutorFactory(
    workflowUserProvider: suspend (Activity) -> WorkflowUser?
): NodeExecutorFactory {
    return NodeExecutorFactory().apply {
        default(workflowUserProvider)
    }
}

fun NodeExecutorFactory.default(
    workflowUserProvider: suspend (Activity) -> WorkflowUser?
) {
    register<RecordNumberNode>(RecordNumberNode.type) {
        RecordNumberExecutor(
            it.expectedUnitOfMeasurement,
            it.title,
            it.promptMessage,
            it,
            workflowUserProvider
        )
    }
    register<ExecuteInstructionNode>(ExecuteInstructionNode.type) {
        ExecuteInstructionExecutor(workflowUserProvider)
    }
    register<TimerNode>(TimerNode.type) {
        // Timer nodes get an EmptyMediaExecutor, which is built without the user provider.
        EmptyMediaExecutor()
    }
    register<RecordTemperatureNode>(RecordTemperatureNode.type) {
        // Prefer the temperature scale registered in the root scope
        val appUnit = KoinPlatformTools.defaultContext().get().getOrNull<TemperatureScale>()
        RecordManualTemperatureExecutor(
            it.title,
            it.promptMessage,
            true,
            it,
            appUnit ?: it.expectedUnitOfMeasurement,
            workflowUserProvider
        )
    }
    register<QuestionNode>(QuestionNode.type) {
        QuestionNodeExecutor(
            it.title,
            it.promptMessage.orEmpty(),
            it.inputType,
            it.options,
            it,
            workflowUserProvider
        )
    }
    register<RecordDateTimeNode>(RecordDateTimeNode.type) {
        RecordDateTimeExecutor(
            it.inputType ?: RecordDateTimeNode.DateTimeInputMethod.DateTime,
            it.title,
            it.promptMessage,
            it,
            workflowUserProvider
        )
    }
}

fun NodeExecutorFactory.registerMediaExecutor(
    activity: AppCompatActivity,
    uploadMediaExecutorChannel: Channel<MediaResultLauncher.MediaResult>,
    workflowUserProvider: suspend (Activity) -> WorkflowUser?
) {
    // The launcher is created once, at registration time, and every UploadMediaExecutor built
    // afterwards shares it.
    val mediaActivityResultLauncher =
        activity.mediaActivityResultLauncher(uploadMediaExecutorChannel)
    register<UploadMediaNode>(UploadMediaNode.type) {
        UploadMediaExecutor(
            it,
            mediaActivityResultLauncher,
            workflowUserProvider
        )
    }
}
