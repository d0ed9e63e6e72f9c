/*
 * Serializable config bundling five lists: time intervals, items, container workflow items, tasks
 * and input types.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class NovaConfig(
    val timeIntervals: List<TimeInterval>,
    val items: List<Item>,
    val containerWorkflowItems: List<ContainerWorkflowItem>,
    val tasks: List<Task>,
    val inputTypes: List<InputTypes>
)
