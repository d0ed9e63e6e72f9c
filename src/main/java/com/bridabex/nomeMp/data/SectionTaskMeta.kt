/*
 * Links a task meta to a checklist section with an optional display order; checklistId is
 * nullable, so a link may carry no checklist.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

data class SectionTaskMeta (
    val id: Id,
    val displayOrder: Int?,
    val checklistSectionId: Id,
    val taskMetaId: Id,
    val checklistId: Id?
) {
    override fun toString(): String = """
    |SectionTaskMeta [
    |  id: $id
    |  displayOrder: $displayOrder
    |  checklistSectionId: $checklistSectionId
    |  taskMetaId: $taskMetaId
    |  checklistId: $checklistId
    |]
    """.trimMargin()


    /**
     * Each of the four Id columns gets its own ColumnAdapter to a String column value.
     */
    class Adapter(val idAdapter: ColumnAdapter<Id, String>, val checklistSectionIdAdapter: ColumnAdapter<Id, String>,
                    val taskMetaIdAdapter: ColumnAdapter<Id, String>,
                    val checklistIdAdapter: ColumnAdapter<Id, String>)
}
