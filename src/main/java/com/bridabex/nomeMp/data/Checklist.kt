/*
 * Holds one checklist row for a store: its name, how items are grouped and sorted, its recurrence
 * and start and optional end instants, a type, and a removal flag. Grouping method and recurrence
 * are custom types that the database stores as String codes. The nested Adapter bundles the column
 * adapters the database layer needs to turn Id, grouping method, recurrence and the two Instants
 * into String and Double column values and back.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public data class Checklist(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val name: String,
  public val groupingMethod: ChecklistGroupingMethod,
  public val sortItemsAlphabetically: Boolean,
  public val recurrence: ChecklistRecurrence,
  public val checklistType: String?,
  public val recurEvery: Int,
  public val startDate: Instant,
  public val endDate: Instant?,
  public val typeId: Int,
  public val isRemoved: Boolean,
) {
  /**
   * Prints one field per line; trimMargin drops each line's leading whitespace and the '|' after
   * it.
   */
  public override fun toString(): String = """
  |Checklist [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  groupingMethod: $groupingMethod
  |  sortItemsAlphabetically: $sortItemsAlphabetically
  |  recurrence: $recurrence
  |  checklistType: $checklistType
  |  recurEvery: $recurEvery
  |  startDate: $startDate
  |  endDate: $endDate
  |  typeId: $typeId
  |  isRemoved: $isRemoved
  |]
  """.trimMargin()

  /**
   * Start and end dates each get their own adapter, and both store an Instant as a Double.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val groupingMethodAdapter: ColumnAdapter<ChecklistGroupingMethod, String>,
    public val recurrenceAdapter: ColumnAdapter<ChecklistRecurrence, String>,
    public val startDateAdapter: ColumnAdapter<Instant, Double>,
    public val endDateAdapter: ColumnAdapter<Instant, Double>,
  )
}
