/*
 * Saving status of a recurrence edit: in progress, or failed with a message.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

sealed class SavingRecurrence {
    object Saving : SavingRecurrence()
    data class Error(val message: String) : SavingRecurrence()
}
