/*
 * Defines workflow lifecycle states and a fixed integer code for each.
 */
package com.bridabex.workflow.core.models

enum class WorkflowStatus {
    Idle,
    Running,
    Finished,
    Suspended,
    Faulted,
    Cancelled;

    /**
     * These codes do not follow declaration order: Suspended is 4 and Faulted is 3.
     */
    val integerValue: Int
        get() = when (this) {
            Idle -> 0
            Running -> 1
            Finished -> 2
            Faulted -> 3
            Suspended -> 4
            Cancelled -> 5
        }
}
