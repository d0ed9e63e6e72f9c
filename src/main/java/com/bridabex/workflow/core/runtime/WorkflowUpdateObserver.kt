/*
 * Suspending callback that WorkflowRunner invokes with the instance after it resumes execution.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance

interface WorkflowUpdateObserver {
    suspend fun onUpdate(workflow: WorkflowRuntimeInstance)
}
