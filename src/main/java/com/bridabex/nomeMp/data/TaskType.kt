/*
 * Closed set of task kinds; NotSupported keeps an unrecognised raw value so it can be written back
 * unchanged.
 */
package com.bridabex.nomeMp.data

import kotlinx.serialization.Serializable

@Serializable(with = TaskTypeSerializer::class)
sealed class TaskType {
    object Ingredient : TaskType()
    object Equipment : TaskType()
    object Regular : TaskType()
    data class NotSupported(val rawValue: String) : TaskType()
}
