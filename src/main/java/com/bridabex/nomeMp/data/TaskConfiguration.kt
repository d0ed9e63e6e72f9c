/*
 * Describes a configurable task: its checklist, type, enabled and required flags, and its assigned
 * items, each with a name, image and enabled flag.
 */
package com.bridabex.nomeMp.data

import com.bridabex.delightUtils.Id

data class TaskConfiguration(
    val id: Id,
    val name: String,
    val isEnabled: Boolean,
    val isRequired: Boolean,
    val checklist: Checklist,
    val assignedItems: List<Item>,
    val type: TaskType
) {
    data class Item(
        val id: Id,
        val name: String,
        val imageName: String,
        val isEnabled: Boolean,
    )
}
