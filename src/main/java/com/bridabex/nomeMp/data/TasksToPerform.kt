/*
 * Holds tasks split into those with no session and those grouped under a session key, with
 * equality, hashing and text built from both collections.
 */
package com.bridabex.nomeMp.data

class TasksToPerform(
    val anyTimeTasks: List<TaskDetails>,
    val tasksByTempSessionKey: Map<String, List<TaskDetails>>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TasksToPerform) return false

        if (anyTimeTasks != other.anyTimeTasks) return false
        if (tasksByTempSessionKey != other.tasksByTempSessionKey) return false

        return true
    }

    /**
     * Folds both fields together with the factor 31, matching equals, which compares exactly these
     * two fields.
     */
    override fun hashCode(): Int {
        var result = anyTimeTasks.hashCode()
        result = 31 * result + tasksByTempSessionKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "TasksToPerform(anyTimeTasks=$anyTimeTasks, tasksByTempSessionKey=$tasksByTempSessionKey)"
    }
}
