/*
 * Reads and writes rows of the checklist table through a SqlDriver, converting between Checklist
 * fields and column values with the adapters in database.checklistAdapter. Each read builds a
 * Query whose execute() runs a SELECT and whose mapper turns one cursor row into a value. The
 * generic overloads accept any mapper, while the overrides build Checklist objects. The three
 * lists on the class are the registries those queries join, and every write calls notifyQueries on
 * the lists whose results it may change, so live queries re-run. Reads decode columns by position,
 * so cursor indexes 0 to 12 and the thirteen insert bindings must follow the table's column order.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistQueries
import com.bridabex.nomeMp.data.ChecklistRecurrence
import kotlinx.datetime.Instant

/**
 * Extends TransacterImpl to get notifyQueries and transactions over the same driver. Its only
 * state is the three query registries below.
 */
internal class ChecklistQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChecklistQueries {
  /**
   * Queries built by selectById join this list, because it is passed to the Query constructor.
   * Delete, insert and update name it in notifyQueries, so those queries re-run after a change.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for selectByIds queries, notified by the same three writes.
   */
  internal val selectByIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for selectForStore queries. Update notifies it too, since changing isRemoved changes
   * which rows this query returns.
   */
  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(id: Id) {
    // Deletes only rows whose stored id equals the encoded value. An id with no row deletes
    // nothing, but the notification below still runs.
    driver.execute(-1358302553, """
    |DELETE FROM checklist
    |WHERE id = ?
    """.trimMargin(), 1) {
      // Encoded with the same idAdapter that inserts and reads use, so the comparison matches the
      // stored text.
      bindString(1, database.checklistAdapter.idAdapter.encode(id))
    }
    // Every query that may read rows tied to the deleted checklist
    notifyQueries(-1358302553) {
      database.taskMetaQueries.selectTasksForType + database.checklistQueries.selectById +
          database.sectionTaskMetaQueries.selectFromTaskMeta + database.checklistQueries.selectByIds +
          database.taskMetaQueries.selectTasksCountForType + database.sectionQueries.selectForChecklist +
          database.checklistQueries.selectForStore + database.taskMetaQueries.selectTaskMetasForStore +
          database.sectionQueries.selectSection + database.taskMetaQueries.tasksForChecklists +
          database.sectionQueries.selectSectionForStore + database.sectionTaskMetaQueries.select +
          database.taskMetaQueries.selectForEquipmentType + database.taskMetaQueries.select +
          database.taskMetaQueries.selectForIngredient + database.sectionTaskMetaQueries.selectForStore +
          database.taskMetaQueries.selectTaskMetas
    }
  }

  /**
   * Lets a caller map each row to any type. The lambda reads columns by position, decodes the
   * adapted ones and turns the integer flags back into Booleans by testing for 1. A NULL in any
   * column read with !! throws NullPointerException during mapping. Example: a row with 0 in
   * column 5 and NULL in column 10 gives sortItemsAlphabetically false and endDate null.
   */
  fun <T : Any> selectById(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    groupingMethod: ChecklistGroupingMethod,
    sortItemsAlphabetically: Boolean,
    recurrence: ChecklistRecurrence,
    checklistType: String?,
    recurEvery: Int,
    startDate: Instant,
    endDate: Instant?,
    typeId: Int,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      database.checklistAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.checklistAdapter.groupingMethodAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      database.checklistAdapter.recurrenceAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      database.checklistAdapter.startDateAdapter.decode(cursor.getDouble(9)!!),
      cursor.getDouble(10)?.let { database.checklistAdapter.endDateAdapter.decode(it) },
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L
    )
  }

  /**
   * Passes the mapped columns to Checklist in constructor order. The parameter is named id_ so it
   * does not shadow the method's id argument.
   */
  override fun selectById(id: Id): Query<Checklist> = selectById(id) { id_, key, storeNumber, name,
      groupingMethod, sortItemsAlphabetically, recurrence, checklistType, recurEvery, startDate, endDate,
      typeId, isRemoved ->
    Checklist(
      id_,
      key,
      storeNumber,
      name,
      groupingMethod,
      sortItemsAlphabetically,
      recurrence,
      checklistType,
      recurEvery,
      startDate,
      endDate,
      typeId,
      isRemoved
    )
  }

  /**
   * Uses the same row mapping as selectById, but matches every id in the collection. Without ORDER
   * BY, rows come back in whatever order the database returns, not the order of ids.
   */
  fun <T : Any> selectByIds(ids: Collection<Id>, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    groupingMethod: ChecklistGroupingMethod,
    sortItemsAlphabetically: Boolean,
    recurrence: ChecklistRecurrence,
    checklistType: String?,
    recurEvery: Int,
    startDate: Instant,
    endDate: Instant?,
    typeId: Int,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectByIdsQuery(ids) { cursor ->
    mapper(
      database.checklistAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.checklistAdapter.groupingMethodAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      database.checklistAdapter.recurrenceAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      database.checklistAdapter.startDateAdapter.decode(cursor.getDouble(9)!!),
      cursor.getDouble(10)?.let { database.checklistAdapter.endDateAdapter.decode(it) },
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L
    )
  }

  override fun selectByIds(ids: Collection<Id>): Query<Checklist> = selectByIds(ids) { id, key,
      storeNumber, name, groupingMethod, sortItemsAlphabetically, recurrence, checklistType, recurEvery,
      startDate, endDate, typeId, isRemoved ->
    Checklist(
      id,
      key,
      storeNumber,
      name,
      groupingMethod,
      sortItemsAlphabetically,
      recurrence,
      checklistType,
      recurEvery,
      startDate,
      endDate,
      typeId,
      isRemoved
    )
  }

  /**
   * Uses the same row mapping, but the wrapped query skips rows flagged as removed.
   */
  fun <T : Any> selectForStore(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    groupingMethod: ChecklistGroupingMethod,
    sortItemsAlphabetically: Boolean,
    recurrence: ChecklistRecurrence,
    checklistType: String?,
    recurEvery: Int,
    startDate: Instant,
    endDate: Instant?,
    typeId: Int,
    isRemoved: Boolean,
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.checklistAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.checklistAdapter.groupingMethodAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!! == 1L,
      database.checklistAdapter.recurrenceAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      database.checklistAdapter.startDateAdapter.decode(cursor.getDouble(9)!!),
      cursor.getDouble(10)?.let { database.checklistAdapter.endDateAdapter.decode(it) },
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L
    )
  }

  /**
   * storeNumber_ avoids shadowing the method's storeNumber parameter.
   */
  override fun selectForStore(storeNumber: String): Query<Checklist> = selectForStore(storeNumber) { id,
      key, storeNumber_, name, groupingMethod, sortItemsAlphabetically, recurrence, checklistType,
      recurEvery, startDate, endDate, typeId, isRemoved ->
    Checklist(
      id,
      key,
      storeNumber_,
      name,
      groupingMethod,
      sortItemsAlphabetically,
      recurrence,
      checklistType,
      recurEvery,
      startDate,
      endDate,
      typeId,
      isRemoved
    )
  }

  /**
   * Writes every column in table order. Under INSERT OR REPLACE, a row that conflicts on a unique
   * or primary key is replaced instead of raising an error.
   */
  override fun insert(checklist: Checklist) {
    driver.execute(-1206636619, """
    |INSERT OR REPLACE INTO checklist VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindString(1, database.checklistAdapter.idAdapter.encode(checklist.id))
      bindString(2, checklist.key)
      bindString(3, checklist.storeNumber)
      bindString(4, checklist.name)
      bindString(5, database.checklistAdapter.groupingMethodAdapter.encode(checklist.groupingMethod))
      // Booleans are stored as 1 or 0, and the readers recover them by comparing with 1L.
      bindLong(6, if (checklist.sortItemsAlphabetically) 1L else 0L)
      bindString(7, database.checklistAdapter.recurrenceAdapter.encode(checklist.recurrence))
      bindString(8, checklist.checklistType)
      bindLong(9, checklist.recurEvery.toLong())
      // Dates are stored as the doubles produced by the date adapters. A null endDate below binds
      // SQL NULL, which the readers turn back into null.
      bindDouble(10, database.checklistAdapter.startDateAdapter.encode(checklist.startDate))
      bindDouble(11, checklist.endDate?.let { database.checklistAdapter.endDateAdapter.encode(it) })
      bindLong(12, checklist.typeId.toLong())
      bindLong(13, if (checklist.isRemoved) 1L else 0L)
    }
    // Only the checklist queries are notified here, unlike delete, which also notifies the task,
    // section and section-task queries.
    notifyQueries(-1206636619) {
      database.checklistQueries.selectById + database.checklistQueries.selectByIds +
          database.checklistQueries.selectForStore
    }
  }

  /**
   * Overwrites every column except id, key and storeNumber on the row matching id.
   */
  override fun update(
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
  ) {
    driver.execute(-861690427, """
    |UPDATE checklist
    |SET groupingMethod = ?,name = ?,sortItemsAlphabetically = ?,
    |    recurrence = ?,checklistType = ?,recurEvery = ?,
    |    startDate = ?,endDate = ?,typeId = ?, isRemoved = ?
    |WHERE id = ?
    """.trimMargin(), 11) {
      // Parameters are bound in the order of the SET clause.
      bindString(1, database.checklistAdapter.groupingMethodAdapter.encode(groupingMethod))
      bindString(2, name)
      bindLong(3, if (sortItemsAlphabetically) 1L else 0L)
      bindString(4, database.checklistAdapter.recurrenceAdapter.encode(recurrence))
      bindString(5, checklistType)
      bindLong(6, recurEvery.toLong())
      bindDouble(7, database.checklistAdapter.startDateAdapter.encode(startDate))
      bindDouble(8, endDate?.let { database.checklistAdapter.endDateAdapter.encode(it) })
      bindLong(9, typeId.toLong())
      bindLong(10, if (isRemoved) 1L else 0L)
      // id is bound last because its placeholder follows the ten SET placeholders.
      bindString(11, database.checklistAdapter.idAdapter.encode(id))
    }
    // Runs even when no row matched the id.
    notifyQueries(-861690427) {
      database.checklistQueries.selectById + database.checklistQueries.selectByIds +
          database.checklistQueries.selectForStore
    }
  }

  /**
   * Binds the id captured at construction each time execute runs, so a notified query reads
   * current rows.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    /**
     * SELECT * returns columns in table order, which the mappers index by position.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1842301462, """
        |SELECT * FROM checklist
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, database.checklistAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "Checklist.sq:selectById"
  }

  private inner class SelectByIdsQuery<out T : Any>(
    public val ids: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByIds, mapper) {
    /**
     * Builds the SQL on every run because the number of placeholders depends on ids.size.
     */
    override fun execute(): SqlCursor {
      // For three ids this gives a parenthesized list of three placeholders, bound below at
      // indexes 1, 2 and 3.
      val idsIndexes = createArguments(count = ids.size)
      // The identifier is null, so no prepared statement is cached under a fixed key for SQL text
      // that changes with the id count.
      return driver.executeQuery(null, """
      |SELECT * FROM checklist
      |WHERE id IN $idsIndexes
      """.trimMargin(), ids.size) {
        // Placeholders are 1-based, hence index + 1. The collection's iteration order decides
        // which id fills which placeholder, which does not affect an IN match.
        ids.forEachIndexed { index, id ->
            bindString(index + 1, database.checklistAdapter.idAdapter.encode(id))
        }
      }
    }

    override fun toString(): String = "Checklist.sq:selectByIds"
  }

  private inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForStore, mapper) {
    /**
     * Rows with isRemoved set to 1 are left out. A checklist marked removed through update drops
     * out of this query but is still returned by selectById and selectByIds.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-780951632, """
        |SELECT * FROM checklist
        |WHERE storeNumber = ? AND isRemoved = 0
        """.trimMargin(), 1) {
          bindString(1, storeNumber)
        }

    /**
     * The label shown when this query is printed, naming the query it runs.
     */
    override fun toString(): String = "Checklist.sq:selectForStore"
  }
}
