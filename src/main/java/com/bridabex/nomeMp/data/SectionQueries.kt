/*
 * Declares section reads and writes; update can change name, order and checklist but not key or
 * storeNumber, and reads come back as Query objects.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface SectionQueries : Transacter {
    fun insert(section: Section)

    fun delete(id: Id)

    fun update(
        name: String,
        displayOrder: Int?,
        checklistId: Id,
        id: Id
    )

    fun selectSection(id: Id): Query<Section>

    fun selectSectionForStore(storeNumber: String): Query<Section>

}
