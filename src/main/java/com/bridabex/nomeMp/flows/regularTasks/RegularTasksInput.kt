/*
 * Carries the store, edit permission and workflow descriptions into the flow.
 */
package com.bridabex.nomeMp.flows.regularTasks

data class RegularTasksInput(
    val storeNumber: String,
    val isEditable: Boolean,
    val taskDescriptionByWorkflowKey: Map<String, String>
)
