/*
 * Reads and writes rows of the taskMetaAssignedEquipmentType table through a SqlDriver, converting
 * Id values to and from strings with the database's column adapters. Each write runs a
 * parameterized statement, then calls notifyQueries with the listener lists of this class's select
 * query and of the related equipment and task-meta queries on the shared database. Reads wrap a
 * SelectQuery, which registers in the select list and maps each cursor row through a
 * caller-supplied mapper.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskMetaAssignedEquipmentType
import com.bridabex.nomeMp.data.TaskMetaAssignedEquipmentTypeQueries

internal class TaskMetaAssignedEquipmentTypeQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TaskMetaAssignedEquipmentTypeQueries {
  /**
   * Listener registry passed to every SelectQuery; notifyQueries calls it after writes so active
   * queries re-run.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(id: Id) {
    driver.execute(-188267471, """
    |DELETE FROM taskMetaAssignedEquipmentType
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.taskMetaAssignedEquipmentTypeAdapter.idAdapter.encode(id))
    }
    // The lambda builds one combined list from four registries whose results read this table, so
    // all of them are told it changed.
    notifyQueries(-188267471, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.taskMetaAssignedEquipmentTypeQueries.select + database.equipmentTypeQueries.selectForTaskMeta +
        database.taskMetaQueries.selectForEquipmentType})
  }

  /**
   * Deletes a row only when both storeNumber and id match; a wrong store number deletes nothing.
   */
  fun deleteEquipmentTypeTaskMeta(storeNumber: String, id: Id) {
    driver.execute(-1316052437, """
    |DELETE FROM taskMetaAssignedEquipmentType
    |WHERE storeNumber = ? AND id = ?
    """.trimMargin(), 2) {
      bindString(1, storeNumber)
      bindString(2, database.taskMetaAssignedEquipmentTypeAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1316052437, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.taskMetaAssignedEquipmentTypeQueries.select + database.equipmentTypeQueries.selectForTaskMeta +
        database.taskMetaQueries.selectForEquipmentType})
  }

  override fun insert(taskMetaAssignedEquipmentType: TaskMetaAssignedEquipmentType) {
    // VALUES is positional, so the bind order must match the table's column order: id,
    // storeNumber, equipmentTypeId, taskMetaId. A row that conflicts on a unique constraint is
    // replaced instead of failing.
    driver.execute(-36601537, """INSERT OR REPLACE INTO taskMetaAssignedEquipmentType VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, database.taskMetaAssignedEquipmentTypeAdapter.idAdapter.encode(taskMetaAssignedEquipmentType.id))
      bindString(2, taskMetaAssignedEquipmentType.storeNumber)
      bindString(3, database.taskMetaAssignedEquipmentTypeAdapter.equipmentTypeIdAdapter.encode(taskMetaAssignedEquipmentType.equipmentTypeId))
      bindString(4, database.taskMetaAssignedEquipmentTypeAdapter.taskMetaIdAdapter.encode(taskMetaAssignedEquipmentType.taskMetaId))
    }
    notifyQueries(-36601537, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.taskMetaAssignedEquipmentTypeQueries.select + database.equipmentTypeQueries.selectForTaskMeta +
        database.taskMetaQueries.selectForEquipmentType})
  }

  override fun select(id: Id): Query<TaskMetaAssignedEquipmentType> = select(id) { id_, storeNumber,
      equipmentTypeId, taskMetaId ->
    TaskMetaAssignedEquipmentType(
      id_,
      storeNumber,
      equipmentTypeId,
      taskMetaId
    )
  }

  /**
   * Columns are read by index 0 to 3 in SELECT * order, and the !! throws if any column holds
   * NULL.
   */
  fun <T : Any> select(id: Id, mapper: (
    id: Id,
    storeNumber: String,
    equipmentTypeId: Id,
    taskMetaId: Id
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.taskMetaAssignedEquipmentTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      database.taskMetaAssignedEquipmentTypeAdapter.equipmentTypeIdAdapter.decode(cursor.getString(2)!!),
      database.taskMetaAssignedEquipmentTypeAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!)
    )
  }

  private inner class SelectQuery<out T : Any>(
    val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * Runs each time the query is executed or re-run after a notification, encoding id afresh.
     */
    override fun execute(): SqlCursor = driver.executeQuery(241169282, """
    |SELECT * FROM taskMetaAssignedEquipmentType
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.taskMetaAssignedEquipmentTypeAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "TaskMetaAssignedEquipmentType.sq:select"
  }
}
