/*
 * Reads and writes workflow instance rows in SQLite through a SQLDelight driver. The insert method
 * binds all 18 columns in table order, turning each date into a string through adapters held by
 * the database. It then notifies every query listener list, so live queries run again. The read
 * path builds a Query whose execute method runs the SQL and whose mapper turns each cursor row
 * back into a caller-chosen type, decoding the dates with the same adapters. Query objects
 * register listeners in the shared lists below, and insert reaches those lists through
 * database.workflowInstanceEntityQueries.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.TransacterImpl
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.workflow.store.WorkflowInstanceEntity
import app.workflow.store.WorkflowInstanceEntityQueries
import app.workflow.model.DatabaseInstant

/**
 * Transactions and notifyQueries come from TransacterImpl. The database supplies the date adapters
 * and the query lists that insert notifies.
 */
internal class WorkflowInstanceEntityQueriesImpl(
  private val database: WorkflowDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), WorkflowInstanceEntityQueries {
  /**
   * Each of these lists holds the listeners of live queries for one select. A Query built with a
   * list keeps its listeners there, and insert notifies all of them.
   */
  internal val selectLatestUpdatedDate: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByDeviceUpdatedDate: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByCorrelationId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByCorrelationIds: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCountByDefinitionId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCountByDefinitionVersionId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByDefinitionVersionIdJoinWithNodeInstanceEntity: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectByDefinitionVersionIdWithLimitAndOffset: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * The VALUES list names no columns, so the binding order has to match the table's column order
   * exactly. INSERT OR REPLACE replaces a row that conflicts on a key instead of failing.
   */
  override fun insert(workflowInstanceEntity: WorkflowInstanceEntity) {
    // The same integer identifies this statement in the driver and is passed to notifyQueries
    // below. The final 18 is the number of bound parameters.
    driver.execute(852673369,
        """INSERT OR REPLACE INTO workflowInstanceEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        18) {
          bindString(1, workflowInstanceEntity.id)
          // The Int is widened to Long for binding. The selects read it back with getLong(1) and
          // then toInt, so a stored 3L comes back as 3.
          bindLong(2, workflowInstanceEntity.definitionVersion.toLong())
          bindString(3, workflowInstanceEntity.definitionId)
          bindString(4, workflowInstanceEntity.definitionVersionId)
          // A null date binds as SQL NULL. A non-null date is encoded to a string by its own
          // adapter, and the select must decode that column with the same adapter.
          bindString(5,
              workflowInstanceEntity.finishedDate?.let { database.workflowInstanceEntityAdapter.finishedDateAdapter.encode(it) })
          bindString(6,
              workflowInstanceEntity.createdDate?.let { database.workflowInstanceEntityAdapter.createdDateAdapter.encode(it) })
          bindString(7,
              workflowInstanceEntity.updatedDate?.let { database.workflowInstanceEntityAdapter.updatedDateAdapter.encode(it) })
          bindString(8,
              workflowInstanceEntity.deviceUpdatedDate?.let { database.workflowInstanceEntityAdapter.deviceUpdatedDateAdapter.encode(it) })
          bindString(9,
              workflowInstanceEntity.haltedDate?.let { database.workflowInstanceEntityAdapter.haltedDateAdapter.encode(it) })
          bindString(10,
              workflowInstanceEntity.faultedDate?.let { database.workflowInstanceEntityAdapter.faultedDateAdapter.encode(it) })
          bindString(11, workflowInstanceEntity.fault)
          bindString(12, workflowInstanceEntity.deviceMetaData)
          bindString(13, workflowInstanceEntity.metaData)
          bindString(14, workflowInstanceEntity.scope)
          bindString(15, workflowInstanceEntity.correlationId)
          bindString(16, workflowInstanceEntity.deviceId)
          bindString(17, workflowInstanceEntity.locationId)
          bindString(18, workflowInstanceEntity.tenantId)
        }
    // Every query reading workflowInstanceEntity is refreshed after the write
    notifyQueries(852673369) {
        // The plus operator joins the ten lists into one list of listeners for the notification
        // after the write.
        database.workflowInstanceEntityQueries.selectByCorrelationIds +
            database.workflowInstanceEntityQueries.selectByDefinitionVersionIdWithLimitAndOffset +
            database.workflowInstanceEntityQueries.selectById +
            database.workflowInstanceEntityQueries.selectByDeviceUpdatedDate +
            database.workflowInstanceEntityQueries.selectByDefinitionVersionIdJoinWithNodeInstanceEntity +
            database.workflowInstanceEntityQueries.selectLatestUpdatedDate +
            database.workflowInstanceEntityQueries.selectByCorrelationId +
            database.workflowInstanceEntityQueries.selectAll +
            database.workflowInstanceEntityQueries.selectCountByDefinitionVersionId +
            database.workflowInstanceEntityQueries.selectCountByDefinitionId
    }
  }

  /**
   * Cursor indexes 0 to 17 follow the SELECT * column order. Each !! column throws a
   * NullPointerException if its row holds NULL. Nullable columns and dates pass null through, and
   * non-null dates are decoded by their adapters.
   */
  fun <T : Any> selectByCorrelationId(correlationId: String?, mapper: (
    id: String,
    definitionVersion: Int,
    definitionId: String,
    definitionVersionId: String,
    finishedDate: DatabaseInstant?,
    createdDate: DatabaseInstant?,
    updatedDate: DatabaseInstant?,
    deviceUpdatedDate: DatabaseInstant?,
    haltedDate: DatabaseInstant?,
    faultedDate: DatabaseInstant?,
    fault: String?,
    deviceMetaData: String,
    metaData: String,
    scope: String,
    correlationId: String?,
    deviceId: String,
    locationId: String?,
    tenantId: String?,
  ) -> T): Query<T> = SelectByCorrelationIdQuery(correlationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.workflowInstanceEntityAdapter.finishedDateAdapter.decode(it) },
      cursor.getString(5)?.let { database.workflowInstanceEntityAdapter.createdDateAdapter.decode(it) },
      cursor.getString(6)?.let { database.workflowInstanceEntityAdapter.updatedDateAdapter.decode(it) },
      cursor.getString(7)?.let { database.workflowInstanceEntityAdapter.deviceUpdatedDateAdapter.decode(it) },
      cursor.getString(8)?.let { database.workflowInstanceEntityAdapter.haltedDateAdapter.decode(it) },
      cursor.getString(9)?.let { database.workflowInstanceEntityAdapter.faultedDateAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getString(15)!!,
      cursor.getString(16),
      cursor.getString(17)
    )
  }

  /**
   * The mapper's correlationId_ parameter keeps its name apart from the function's correlationId
   * argument. Each decoded row becomes one WorkflowInstanceEntity.
   */
  override fun selectByCorrelationId(correlationId: String?): Query<WorkflowInstanceEntity> =
      selectByCorrelationId(correlationId) { id, definitionVersion, definitionId, definitionVersionId, finishedDate, createdDate, updatedDate, deviceUpdatedDate, haltedDate, faultedDate, fault, deviceMetaData, metaData, scope, correlationId_, deviceId, locationId, tenantId ->
    WorkflowInstanceEntity(
      id,
      definitionVersion,
      definitionId,
      definitionVersionId,
      finishedDate,
      createdDate,
      updatedDate,
      deviceUpdatedDate,
      haltedDate,
      faultedDate,
      fault,
      deviceMetaData,
      metaData,
      scope,
      correlationId_,
      deviceId,
      locationId,
      tenantId
    )
  }

  /**
   * This is an inner class, so it can use the outer driver. Passing the selectByCorrelationId list
   * to Query registers its listeners there, which lets insert refresh it.
   */
  private inner class SelectByCorrelationIdQuery<out T : Any>(
    public val correlationId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByCorrelationId, mapper) {
    // A null id has to be matched with IS, since "= NULL" never matches
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM workflowInstanceEntity
    |WHERE correlationId ${ if (correlationId == null) "IS" else "=" } ? COLLATE NOCASE
    """.trimMargin(), 1) {
      // With a null id the SQL reads "IS ?" bound to NULL, so it matches rows whose correlationId
      // is NULL. COLLATE NOCASE lets "ABC" match a stored "abc". The null identifier passed to
      // executeQuery means this statement is not cached, because its text changes with nullness.
      bindString(1, correlationId)
    }

    /**
     * This text is the label the Query gives when printed.
     */
    override fun toString(): String = "WorkflowInstanceEntity.sq:selectByCorrelationId"
  }
}
