/*
 * Reads and writes rows of the workflowDefinitionEntity table through a SQLDelight SqlDriver,
 * converting the date and variables columns with adapters held by the database object. Insert and
 * update run one statement and then notify all five listener lists kept here, so observers of any
 * read learn the data changed. Each read pairs a generic method taking a column-by-column mapper
 * with an override whose mapper builds WorkflowDefinitionEntity. The returned Query runs its SQL
 * only when executed, through a private inner class that binds the arguments.
 */
package com.bridabex.workflow.data.persistencesqlite

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.workflow.core.models.Variable
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import app.workflow.store.WorkflowDefinitionEntity
import app.workflow.store.WorkflowDefinitionEntityQueries
import app.workflow.model.DatabaseInstant

internal class WorkflowDefinitionEntityQueriesImpl(
  private val database: WorkflowDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), WorkflowDefinitionEntityQueries {
  /**
   * Listener registries: a Query created with one of these lists joins it while it has listeners,
   * and notifyQueries walks the lists to tell them results changed.
   */
  internal val selectAll: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectByVersionId: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectByDefinitionVersionAndDefinitionId: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectLatestVersion: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectAllVersions: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Binds by position with no column list, so the nine binds must follow the table's column order
   * exactly.
   */
  override fun insert(workflowDefinitionEntity: WorkflowDefinitionEntity) {
    driver.execute(388376983, """INSERT INTO workflowDefinitionEntity  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
          bindString(1, workflowDefinitionEntity.versionId)
          bindLong(2, workflowDefinitionEntity.version.toLong())
          bindString(3, workflowDefinitionEntity.definitionId)
          bindString(4, workflowDefinitionEntity.name)
          bindString(5, workflowDefinitionEntity.description)
          // createdDate is required and always encoded, while updatedDate and variables below are
          // bound as NULL when absent rather than passed to their adapters.
          bindString(6, database.workflowDefinitionEntityAdapter.createdDateAdapter.encode(workflowDefinitionEntity.createdDate))
          bindString(7, workflowDefinitionEntity.updatedDate?.let { database.workflowDefinitionEntityAdapter.updatedDateAdapter.encode(it) })
          bindString(8, workflowDefinitionEntity.variables?.let { database.workflowDefinitionEntityAdapter.variablesAdapter.encode(it) })
          bindString(9, workflowDefinitionEntity.externalId)
        }
    // Notifies every read, including the by-version ones, since a new row can change the result of
    // any of them, for example which row is the latest version.
    notifyQueries(388376983, {database.workflowDefinitionEntityQueries.selectAll + database.workflowDefinitionEntityQueries.selectAllVersions + database.workflowDefinitionEntityQueries.selectByVersionId + database.workflowDefinitionEntityQueries.selectLatestVersion + database.workflowDefinitionEntityQueries.selectByDefinitionVersionAndDefinitionId})
  }

  /**
   * The first four columns and column 5 are read with !!, so a NULL there throws on mapping; the
   * version column is read as Long and narrowed with toInt, which wraps values outside the Int
   * range.
   */
  fun <T : Any> selectByDefinitionVersionAndDefinitionId(
    definitionId: String,
    version: Int,
    mapper: (
      versionId: String,
      version: Int,
      definitionId: String,
      name: String,
      description: String?,
      createdDate: DatabaseInstant,
      updatedDate: DatabaseInstant?,
      variables: List<Variable>?,
      externalId: String?,
    ) -> T,
  ): Query<T> = SelectByDefinitionVersionAndDefinitionIdQuery(definitionId, version) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      database.workflowDefinitionEntityAdapter.createdDateAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let{ database.workflowDefinitionEntityAdapter.updatedDateAdapter.decode(it) },
      cursor.getString(7)?.let{ database.workflowDefinitionEntityAdapter.variablesAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Passes the nine decoded values straight into the WorkflowDefinitionEntity constructor in
   * column order.
   */
  override fun selectByDefinitionVersionAndDefinitionId(definitionId: String, version: Int):
      Query<WorkflowDefinitionEntity> = selectByDefinitionVersionAndDefinitionId(definitionId,
      version) { versionId, version_, definitionId_, name, description, createdDate, updatedDate,
      variables, externalId ->
    WorkflowDefinitionEntity(
      versionId,
      version_,
      definitionId_,
      name,
      description,
      createdDate,
      updatedDate,
      variables,
      externalId
    )
  }

  /**
   * Only name, description and updatedDate change; version, definitionId, createdDate, variables
   * and externalId keep their stored values.
   */
  override fun update(
    name: String,
    description: String?,
    updatedDate: DatabaseInstant?,
    versionId: String,
  ) {
    // COLLATE NOCASE makes the id match ignore case, so "ABC" updates a row stored as "abc", and
    // every row differing only in case is updated together.
    driver.execute(733323175, """
        |UPDATE workflowDefinitionEntity
        |SET name = ?, description = ?, updatedDate = ?
        |WHERE versionId = ? COLLATE NOCASE
        """.trimMargin(), 4) {
          bindString(1, name)
          // A null description or updatedDate is written as NULL, clearing the previous value
          // rather than keeping it.
          bindString(2, description)
          bindString(3, updatedDate?.let { database.workflowDefinitionEntityAdapter.updatedDateAdapter.encode(it) })
          bindString(4, versionId)
        }
    // Notifies the same lists as insert, because a renamed or re-dated row can appear in any of
    // the reads.
    notifyQueries(733323175, {database.workflowDefinitionEntityQueries.selectAll + database.workflowDefinitionEntityQueries.selectAllVersions + database.workflowDefinitionEntityQueries.selectByVersionId + database.workflowDefinitionEntityQueries.selectLatestVersion + database.workflowDefinitionEntityQueries.selectByDefinitionVersionAndDefinitionId})
  }

  /**
   * Same column decoding as the other generic reads; only the Query subclass and its filter
   * differ.
   */
  fun <T : Any> selectByVersionId(versionId: String, mapper: (
    versionId: String,
    version: Int,
    definitionId: String,
    name: String,
    description: String?,
    createdDate: DatabaseInstant,
    updatedDate: DatabaseInstant?,
    variables: List<Variable>?,
    externalId: String?,
  ) -> T): Query<T> = SelectByVersionIdQuery(versionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      database.workflowDefinitionEntityAdapter.createdDateAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let{ database.workflowDefinitionEntityAdapter.updatedDateAdapter.decode(it) },
      cursor.getString(7)?.let{ database.workflowDefinitionEntityAdapter.variablesAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Returns a Query that yields no row when no versionId matches, and more than one if ids differ
   * only in case.
   */
  override fun selectByVersionId(versionId: String): Query<WorkflowDefinitionEntity> =
      selectByVersionId(versionId) { versionId_, version, definitionId, name, description,
      createdDate, updatedDate, variables, externalId ->
    WorkflowDefinitionEntity(
      versionId_,
      version,
      definitionId,
      name,
      description,
      createdDate,
      updatedDate,
      variables,
      externalId
    )
  }

  /**
   * The mapper sees only the highest-version row for the definition, or is never called if none
   * exists.
   */
  fun <T : Any> selectLatestVersion(definitionId: String, mapper: (
    versionId: String,
    version: Int,
    definitionId: String,
    name: String,
    description: String?,
    createdDate: DatabaseInstant,
    updatedDate: DatabaseInstant?,
    variables: List<Variable>?,
    externalId: String?,
  ) -> T): Query<T> = SelectLatestVersionQuery(definitionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      database.workflowDefinitionEntityAdapter.createdDateAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let{ database.workflowDefinitionEntityAdapter.updatedDateAdapter.decode(it) },
      cursor.getString(7)?.let{ database.workflowDefinitionEntityAdapter.variablesAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Wraps the generic form with a mapper that builds WorkflowDefinitionEntity.
   */
  override fun selectLatestVersion(definitionId: String): Query<WorkflowDefinitionEntity> =
      selectLatestVersion(definitionId) { versionId, version, definitionId_, name, description,
      createdDate, updatedDate, variables, externalId ->
    WorkflowDefinitionEntity(
      versionId,
      version,
      definitionId_,
      name,
      description,
      createdDate,
      updatedDate,
      variables,
      externalId
    )
  }

  /**
   * Joins the selectByDefinitionVersionAndDefinitionId listener list and keeps both filter values
   * so each execute rebinds them.
   */
  private inner class SelectByDefinitionVersionAndDefinitionIdQuery<out T : Any>(
    val definitionId: String,
    val version: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByDefinitionVersionAndDefinitionId, mapper) {
    /**
     * The version is bound as a Long to match how insert stored it.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1848815729, """SELECT * FROM workflowDefinitionEntity WHERE definitionId = ? AND version = ? COLLATE NOCASE""",
        2) {
      bindString(1, definitionId)
      bindLong(2, version.toLong())
    }

    /**
     * Names the query after its .sq source for logging and debugging.
     */
    override fun toString(): String = "WorkflowDefinitionEntity.sq:selectByDefinitionVersionAndDefinitionId"
  }

  /**
   * Keeps the versionId so each execute binds the same filter, and joins the selectByVersionId
   * listener list.
   */
  private inner class SelectByVersionIdQuery<out T : Any>(
    val versionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByVersionId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-646752958, """SELECT * FROM workflowDefinitionEntity WHERE versionId = ? COLLATE NOCASE""",
        1) {
      bindString(1, versionId)
    }

    override fun toString(): String = "WorkflowDefinitionEntity.sq:selectByVersionId"
  }

  /**
   * Joins the selectLatestVersion listener list, so insert and update notify it.
   */
  private inner class SelectLatestVersionQuery<out T : Any>(
    val definitionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectLatestVersion, mapper) {
    /**
     * Sorting by version descending and taking one row picks the newest: with versions 1, 2 and 5
     * stored for a definition, the row with version 5 is returned.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1400968599, """SELECT * FROM workflowDefinitionEntity WHERE definitionId = ? COLLATE NOCASE ORDER BY version DESC LIMIT 1""",
        1) {
      bindString(1, definitionId)
    }

    override fun toString(): String = "WorkflowDefinitionEntity.sq:selectLatestVersion"
  }
}
