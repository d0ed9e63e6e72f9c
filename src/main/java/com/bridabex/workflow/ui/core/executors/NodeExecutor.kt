/*
 * Contract for a node's UI step on an activity. It returns either the input to feed the workflow
 * runner or a cancellation with an optional reason.
 */
package com.bridabex.workflow.ui.core.executors

import android.app.Activity

import com.bridabex.workflow.core.runtime.models.WorkflowInput

import java.io.FileNotFoundException

interface NodeExecutor {

    sealed class NodeOutcome {
        data class Executed(val workflowInput: WorkflowInput) : NodeOutcome()
        data class Cancelled(val reason: String? = null) : NodeOutcome()
    }

    @Throws(FileNotFoundException::class)
    suspend fun execute(activity: Activity): NodeOutcome
}
