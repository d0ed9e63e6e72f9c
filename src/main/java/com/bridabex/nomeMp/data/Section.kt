/*
 * Holds a named section for a store and links it to a checklist through checklistId; displayOrder
 * may be null.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

data class Section (
    val id: Id,
    val key: String,
    val storeNumber: String,
    val name: String,
    val displayOrder: Int?,
    val checklistId: Id
){
    override fun toString(): String = """
    |Section [
    |  id: $id
    |  key: $key
    |  storeNumber: $storeNumber
    |  name: $name
    |  displayOrder: $displayOrder
    |  checklistId: $checklistId
    |]
    """.trimMargin()

    /**
     * Each Id column, id and checklistId, gets its own ColumnAdapter to a String column value.
     */
    class Adapter(val idAdapter: ColumnAdapter<Id, String>, val checklistIdAdapter: ColumnAdapter<Id, String>)

}
