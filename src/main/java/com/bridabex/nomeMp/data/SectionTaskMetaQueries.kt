/*
 * Declares link queries: rows are fetched by id, by store or by task meta, and update changes only
 * displayOrder, so moving a link needs a delete and then an insert.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface SectionTaskMetaQueries : Transacter {
    fun insert(sectionTaskMeta: SectionTaskMeta)

    fun delete(id: Id)

    fun update(
        displayOrder: Int?,
        id: Id
    )

    fun select(id: Id): Query<SectionTaskMeta>

    fun selectForStore(storeNumber: String?): Query<SectionTaskMeta>

    fun selectFromTaskMeta(taskMetaId: Id): Query<SectionTaskMeta>

}
