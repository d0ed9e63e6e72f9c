/*
 * Serializable record linking a task key to an item key, with a removal flag.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class TaskAssignedItemJson(
    val key: String,
    val taskKey: String,
    val itemKey: String,
    val isRemoved: Boolean
)
