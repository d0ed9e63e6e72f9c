/*
 * Carries the store number and task configuration that initialState copies into the list state.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

import com.bridabex.nomeMp.data.TaskConfiguration

data class TaskItemsListInput(
    val storeNumber: String,
    val taskConfiguration: TaskConfiguration,
)
