package com.bridabex.workflow.core.runtime.models

/**
 * What a WorkflowRunner.trigger call hands back: the workflow instance it ran, as it stands after
 * the run.
 */
data class TriggerResult(
    val workflow: WorkflowRuntimeInstance,
)
