/*
 * Input that starts the reschedule flow, carrying only the store number.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

data class RescheduleTasksInput(val storeNumber: String)
