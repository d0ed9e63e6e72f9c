/*
 * Carries the store number that initialState uses for the first load.
 */
package com.bridabex.nomeMp.flows.enableDisableTasks

data class EnableDisableTasksInput(val storeNumber: String)
