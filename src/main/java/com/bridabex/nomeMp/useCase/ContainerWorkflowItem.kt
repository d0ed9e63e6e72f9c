/*
 * Serializable record that ties a task meta and a container to a workflow type and variable, its
 * schedule configs and optional min/max bounds.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class ContainerWorkflowItem(
    val itemKey: String,
    val taskMetaKey: String,
    val taskMetaName: String,
    val containerKey: String,
    val containerName: String,
    val workflowType: String,
    val workflowVariable: String,
    val scheduleConfigs: List<ScheduleConfig>,
    val min: Float?,
    val max: Float?,
)
