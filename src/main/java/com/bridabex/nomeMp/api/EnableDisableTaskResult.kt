/*
 * Holds a serializable result of enabling or disabling tasks: the strings of updated tasks and
 * failed entries, each with an error code, message and keys.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Both lists default to empty, so kotlinx.serialization decodes a missing field as an empty list
 * rather than failing.
 */
@Serializable
data class EnableDisableTaskResult(
        val updatedTasks: List<String> = listOf(),
        val failedTasks: List<EnableDisableTaskFailedListResponse> = listOf()
) {
    companion object {
        const val TASK_REQUIRED = 6222
        const val TASK_DISABLED_BY_CHECKLIST_MANAGER = 6223
    }

    @Serializable
    data class EnableDisableTaskFailedListResponse(
            val errorCode: Int,
            val errorMessage: String,
            val keys: List<String> = listOf()
    )
}
