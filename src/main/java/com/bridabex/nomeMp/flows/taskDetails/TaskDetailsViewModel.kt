/*
 * Derives the display text for a task's checklist and its optional section, and carries the sink
 * the view reports Dismissed through.
 */
package com.bridabex.nomeMp.flows.taskDetails

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.localization.localizedName

data class TaskDetailsViewModel internal constructor(
    private val checklist: Checklist,
    private val section: Section?,
    val sink: (Event) -> Unit
) {

    val checklistName: String = checklist.localizedName
    val isChecklistSectionVisible: Boolean = (section != null)
    /**
     * Without a section, the section row is hidden and its name falls back to an empty string.
     */
    val checklistSectionName: String = section?.localizedName ?: ""

    sealed class Event { object Dismissed : Event() }
}
