/*
 * Links one task to a checklist section by key strings; no property has a default.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistSectionTaskJson(
    val key: String,
    val displayOrder: Int,
    val checklistSectionKey: String,
    val taskKey: String,
    val checklistKey: String,
    val isRemoved: Boolean
)
