package com.bridabex.nomeMp.flows.weeklyTasks

/**
 * Tells the caller whether the save finished or the edit was cancelled.
 */
sealed class EditTaskRecurrenceOutput {
    object EditCompleted : EditTaskRecurrenceOutput()
    object EditAborted : EditTaskRecurrenceOutput()
}
