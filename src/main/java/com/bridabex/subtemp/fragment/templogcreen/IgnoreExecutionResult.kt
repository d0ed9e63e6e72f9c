/*
 * Accepts a workflow UI execution result and does nothing with it.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.workflow.ui.core.WorkflowUIExecutor

internal object IgnoreExecutionResult : (WorkflowUIExecutor.ExecutionResult) -> Unit by {}
