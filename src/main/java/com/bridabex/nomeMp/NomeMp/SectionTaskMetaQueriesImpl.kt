/*
 * Serves reads and writes for the sectionTaskMeta table on top of a SqlDriver, in the pattern
 * SQLDelight generates. Each of the three reads returns a Query object that registers in one of
 * three listener lists, and re-executes its SQL whenever its results are requested. Insert, update
 * and delete run their SQL and then notify all three lists, so any live query over this table is
 * told to re-read. The column decoding and encoding goes through the adapters held by the shared
 * database object, which also exposes this same instance as sectionTaskMetaQueries.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.SectionTaskMeta
import com.bridabex.nomeMp.data.SectionTaskMetaQueries
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

/**
 * TransacterImpl supplies notifyQueries and transaction support over the same driver the queries
 * use.
 */
internal class SectionTaskMetaQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SectionTaskMetaQueries {
  /**
   * Passed to every SelectQuery as its listener list and read back by notifyQueries after each
   * write.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectFromTaskMeta: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Default mapping: the five decoded columns go straight into the SectionTaskMeta constructor.
   */
  override fun select(id: Id): Query<SectionTaskMeta> = select(id) { id_, displayOrder,
      checklistSectionId, taskMetaId, checklistId ->
    SectionTaskMeta(
      id_,
      displayOrder,
      checklistSectionId,
      taskMetaId,
      checklistId
    )
  }

  /**
   * Columns are read by position: 0 id, 1 displayOrder, 2 checklistSectionId, 3 taskMetaId, 4
   * checklistId. Columns 0, 2 and 3 are asserted non-null, so a NULL there throws. A NULL
   * displayOrder or checklistId maps to null, and displayOrder is narrowed from Long to Int.
   */
  fun <T : Any> select(id: Id, mapper: (
    id: Id,
    displayOrder: Int?,
    checklistSectionId: Id,
    taskMetaId: Id,
    checklistId: Id?
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.sectionTaskMetaAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)?.toInt(),
      database.sectionTaskMetaAdapter.checklistSectionIdAdapter.decode(cursor.getString(2)!!),
      database.sectionTaskMetaAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let{ database.sectionTaskMetaAdapter.checklistIdAdapter.decode(it) }
    )
  }

  override fun selectForStore(storeNumber: String?): Query<SectionTaskMeta> = selectForStore(storeNumber) { id, displayOrder, checklistSectionId, taskMetaId, checklistId ->
    SectionTaskMeta(
      id,
      displayOrder,
      checklistSectionId,
      taskMetaId,
      checklistId
    )
  }

  /**
   * Uses the same column positions as select, which holds only because its SQL selects
   * sectionTaskMeta.* rather than joined taskMeta columns.
   */
  fun <T : Any> selectForStore(storeNumber: String?, mapper: (
    id: Id,
    displayOrder: Int?,
    checklistSectionId: Id,
    taskMetaId: Id,
    checklistId: Id?
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.sectionTaskMetaAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)?.toInt(),
      database.sectionTaskMetaAdapter.checklistSectionIdAdapter.decode(cursor.getString(2)!!),
      database.sectionTaskMetaAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let{ database.sectionTaskMetaAdapter.checklistIdAdapter.decode(it) }
    )
  }

  override fun selectFromTaskMeta(taskMetaId: Id): Query<SectionTaskMeta> = selectFromTaskMeta(taskMetaId) { id, displayOrder, checklistSectionId, taskMetaId_, checklistId ->
    SectionTaskMeta(
      id,
      displayOrder,
      checklistSectionId,
      taskMetaId_,
      checklistId
    )
  }

  fun <T : Any> selectFromTaskMeta(taskMetaId: Id, mapper: (
    id: Id,
    displayOrder: Int?,
    checklistSectionId: Id,
    taskMetaId: Id,
    checklistId: Id?
  ) -> T): Query<T> = SelectFromTaskMetaQuery(taskMetaId) { cursor ->
    mapper(
      database.sectionTaskMetaAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)?.toInt(),
      database.sectionTaskMetaAdapter.checklistSectionIdAdapter.decode(cursor.getString(2)!!),
      database.sectionTaskMetaAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let{ database.sectionTaskMetaAdapter.checklistIdAdapter.decode(it) }
    )
  }

  override fun insert(sectionTaskMeta: SectionTaskMeta) {
  // INSERT OR REPLACE swaps out a row that conflicts on a table constraint instead of failing. The
  // same identifier goes to execute and to notifyQueries.
  driver.execute(782355454, """INSERT OR REPLACE INTO sectionTaskMeta VALUES (?, ?, ?, ?, ?)""", 5) {
    bindString(1, database.sectionTaskMetaAdapter.idAdapter.encode(sectionTaskMeta.id))
    // A null displayOrder binds NULL.
    bindLong(2, sectionTaskMeta.displayOrder?.toLong())
    bindString(3, database.sectionTaskMetaAdapter.checklistSectionIdAdapter.encode(sectionTaskMeta.checklistSectionId))
    bindString(4, database.sectionTaskMetaAdapter.taskMetaIdAdapter.encode(sectionTaskMeta.taskMetaId))
    bindString(5, sectionTaskMeta.checklistId?.let { database.sectionTaskMetaAdapter.checklistIdAdapter.encode(it) })
  }
    // Every write notifies all three lists, because any changed row may enter or leave the results
    // of any of the reads.
    notifyQueries(782355454) {
      database.sectionTaskMetaQueries.selectFromTaskMeta +
          database.sectionTaskMetaQueries.select +
          database.sectionTaskMetaQueries.selectForStore
    }
  }

  override fun update(displayOrder: Int?, id: Id) {
  // Changes only displayOrder. An id with no row updates nothing, yet listeners are still
  // notified.
  driver.execute(1127301646, """
  |UPDATE sectionTaskMeta
  |SET displayOrder = ?
  |WHERE id = ?
  """.trimMargin(), 2) {
    bindLong(1, displayOrder?.toLong())
    bindString(2, database.sectionTaskMetaAdapter.idAdapter.encode(id))
  }
    notifyQueries(1127301646) {
      database.sectionTaskMetaQueries.selectFromTaskMeta +
          database.sectionTaskMetaQueries.select +
          database.sectionTaskMetaQueries.selectForStore
    }
  }

  override fun delete(id: Id) {
  // Deleting an absent id is not an error; the notification still fires.
  driver.execute(630689520, """
  |DELETE FROM sectionTaskMeta
  |WHERE id = ?
  """.trimMargin(), 1) {
    bindString(1, database.sectionTaskMetaAdapter.idAdapter.encode(id))
  }
    notifyQueries(630689520) {
      database.sectionTaskMetaQueries.selectFromTaskMeta +
          database.sectionTaskMetaQueries.select +
          database.sectionTaskMetaQueries.selectForStore
    }
  }

  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * The id is bound on each execute, so a re-run after a notification reads current rows for the
     * same id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1060126273, """
    |SELECT * FROM sectionTaskMeta
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.sectionTaskMetaAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "SectionTaskMeta.sq:select"
  }

  private inner class SelectFromTaskMetaQuery<out T : Any>(
    public val taskMetaId: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFromTaskMeta, mapper) {
    /**
     * The taskMetaId is encoded with the taskMetaId adapter, matching how insert writes that
     * column.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1563238443, """
    |SELECT * FROM sectionTaskMeta
    |WHERE taskMetaId = ?
    """.trimMargin(), 1) {
      bindString(1, database.sectionTaskMetaAdapter.taskMetaIdAdapter.encode(taskMetaId))
    }

    override fun toString(): String = "SectionTaskMeta.sq:selectFromTaskMeta"
  }

  /**
   * storeNumber is not a sectionTaskMeta column, so it comes from the joined taskMeta. Because the
   * join is LEFT, a section row with no matching taskMeta gets storeNumber NULL. A null
   * storeNumber therefore returns those rows plus rows whose taskMeta has no store number. The SQL
   * text changes with storeNumber, so no fixed statement identifier is passed.
   */
  private inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForStore, mapper) {
    // A null store number must be matched with IS, since "= NULL" never matches in SQL.
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT sectionTaskMeta.* FROM sectionTaskMeta
    |LEFT JOIN taskMeta ON taskMeta.id = sectionTaskMeta.taskMetaId
    |WHERE storeNumber ${ if (storeNumber == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      // Passing null here binds NULL, which pairs with the IS form of the comparison.
      bindString(1, storeNumber)
    }

    /**
     * Gives each query a readable label naming the source file and query.
     */
    override fun toString(): String = "SectionTaskMeta.sq:selectForStore"
  }
}
