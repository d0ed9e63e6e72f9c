/*
 * Declares the checklist queries, usable inside transactions through Transacter: Query results
 * selected by store, by one id or by a collection of ids, plus insert, delete and update.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface ChecklistQueries : Transacter {
  public fun selectForStore(storeNumber: String): Query<Checklist>

  public fun selectById(id: Id): Query<Checklist>

  public fun selectByIds(ids: Collection<Id>): Query<Checklist>

  public fun delete(id: Id)

  public fun insert(checklist: Checklist)

  /**
   * Rewrites every column except key and storeNumber; the id parameter comes last.
   */
  public fun update(
    groupingMethod: ChecklistGroupingMethod,
    name: String,
    sortItemsAlphabetically: Boolean,
    recurrence: ChecklistRecurrence,
    checklistType: String?,
    recurEvery: Int,
    startDate: Instant,
    endDate: Instant?,
    typeId: Int,
    isRemoved: Boolean,
    id: Id,
  )
}
