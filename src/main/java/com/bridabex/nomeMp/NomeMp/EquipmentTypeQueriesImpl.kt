/*
 * Reads and writes rows of the equipmentType table through a SqlDriver. The three lookups are by
 * id, by store number, and by task meta through a join. Each returns a Query that maps the eleven
 * columns by position into an EquipmentType or a caller-chosen type, and adds itself to one of
 * three listener lists. The four writes run their SQL first and then call notifyQueries with
 * listener lists gathered from this object and from sibling query objects on the shared database,
 * so live queries re-run. Ids pass through the database's adapters in both directions, booleans
 * are stored as 1/0 longs, and floats are stored as doubles.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.EquipmentTypeQueries
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

internal class EquipmentTypeQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), EquipmentTypeQueries {
  /**
   * Listener list handed to every SelectQuery. Each write below includes it in notifyQueries, so
   * queries by id are told to refresh after any change to equipmentType.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for SelectForStoresQuery instances, refreshed by the same four writes.
   */
  internal val selectForStores: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for SelectForTaskMetaQuery instances, refreshed by the same four writes.
   */
  internal val selectForTaskMeta: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Convenience overload that builds an EquipmentType field by field from the positional values
   * decoded by the generic overload below.
   */
  override fun select(id: Id): Query<EquipmentType> = select(id) { id_, key, storeNumber,
      name, imageName, isSenseSupported, description, min, max, isEnabled, inactivityPeriodInMins ->
    EquipmentType(
      id = id_,
      key = key,
      storeNumber = storeNumber,
      name = name,
      imageName = imageName,
      isSenseSupported = isSenseSupported,
      description = description,
      min = min,
      max = max,
      isEnabled = isEnabled,
      inactivityPeriodInMins = inactivityPeriodInMins
    )
  }

  /**
   * Cursor indices 0 to 10 must follow the table's column order because the query uses SELECT *.
   * The !! calls throw if a column assumed non-null comes back null. A boolean is true only when
   * the stored long equals exactly 1, so 0 or 2 reads as false. min and max are narrowed from
   * Double to Float, and the inactivity period from Long to Int.
   */
  public fun <T : Any> select(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    isSenseSupported: Boolean,
    description: String,
    min: Float?,
    max: Float?,
    isEnabled: Boolean,
    inactivityPeriodInMins: Int?,
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.equipmentTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getDouble(7)?.toFloat(),
      cursor.getDouble(8)?.toFloat(),
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)?.toInt()
    )
  }

  /**
   * The lambda parameter is named storeNumber_ so it does not shadow the method's own storeNumber
   * argument.
   */
  override fun selectForStores(storeNumber: String): Query<EquipmentType> = selectForStores(storeNumber) {
      id, key, storeNumber_, name, imageName, isSenseSupported, description, min, max, isEnabled, inactivityPeriodInMins
      ->
    EquipmentType(
      id = id,
      key = key,
      storeNumber = storeNumber_,
      name = name,
      imageName = imageName,
      isSenseSupported = isSenseSupported,
      description = description,
      min = min,
      max = max,
      isEnabled = isEnabled,
      inactivityPeriodInMins = inactivityPeriodInMins
    )
  }

  /**
   * Uses the same positional decoding as select, so both depend on the same column order.
   */
  public fun <T : Any> selectForStores(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    isSenseSupported: Boolean,
    description: String,
    min: Float?,
    max: Float?,
    isEnabled: Boolean,
    inactivityPeriodInMins: Int?,
  ) -> T): Query<T> = SelectForStoresQuery(storeNumber) { cursor ->
    mapper(
      database.equipmentTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getDouble(7)?.toFloat(),
      cursor.getDouble(8)?.toFloat(),
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)?.toInt()
    )
  }

  /**
   * Returns the equipment types assigned to one task meta, mapped into EquipmentType.
   */
  override fun selectForTaskMeta(taskMetaId: Id): Query<EquipmentType> = selectForTaskMeta(taskMetaId) {
      id, key, storeNumber, name, imageName, isSenseSupported, description, min, max, isEnabled, inactivityPeriodInMins
      ->
    EquipmentType(
      id = id,
      key = key,
      storeNumber = storeNumber,
      name = name,
      imageName = imageName,
      isSenseSupported = isSenseSupported,
      description = description,
      min = min,
      max = max,
      isEnabled = isEnabled,
      inactivityPeriodInMins = inactivityPeriodInMins
    )
  }

  /**
   * The join selects equipmentType.* only, so indices 0 to 10 line up with the table's columns
   * exactly as in the other two mappers.
   */
  public fun <T : Any> selectForTaskMeta(taskMetaId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    imageName: String,
    isSenseSupported: Boolean,
    description: String,
    min: Float?,
    max: Float?,
    isEnabled: Boolean,
    inactivityPeriodInMins: Int?,
  ) -> T): Query<T> = SelectForTaskMetaQuery(taskMetaId) { cursor ->
    mapper(
      database.equipmentTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getDouble(7)?.toFloat(),
      cursor.getDouble(8)?.toFloat(),
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)?.toInt()
    )
  }

  /**
   * Deletes by encoded id, and nothing changes if no row matches. Unlike insert and update, it
   * also notifies equipmentQueries lists and taskMetaAssignedEquipmentTypeQueries.select.
   */
  override fun deleteEquipmentType(id: Id): Unit = driver.execute(-1906327553, """
  |DELETE FROM equipmentType
  |WHERE id = ?
  """.trimMargin(), 1) {
    bindString(1, database.equipmentTypeAdapter.idAdapter.encode(id))
  }.also {
    // Runs inside also, so listeners are notified only after execute has returned without
    // throwing.
    notifyQueries(-1906327553) {
      database.equipmentWithTypeQueries.selectForTaskMeta +
      database.equipmentQueries.selectForStore +
      database.equipmentTypeQueries.select +
      database.taskMetaAssignedEquipmentTypeQueries.select +
      database.equipmentQueries.selectForEquipmentType +
      database.equipmentTypeQueries.selectForStores +
      database.equipmentWithTypeQueries.select +
      database.equipmentTypeQueries.selectForTaskMeta +
      database.equipmentQueries.select +
      database.equipmentWithTypeQueries.selectForType
    }
  }

  /**
   * The VALUES list has no column names, so the eleven bindings must follow the table's column
   * order. OR REPLACE makes a conflicting existing row be replaced instead of failing.
   */
  override fun insert(equipmentType: EquipmentType): Unit =     driver.execute(-1033350793, """
  |INSERT OR REPLACE INTO equipmentType VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
  """.trimMargin(), 11) {
    bindString(1, database.equipmentTypeAdapter.idAdapter.encode(equipmentType.id))
    bindString(2, equipmentType.key)
    bindString(3, equipmentType.storeNumber)
    bindString(4, equipmentType.name)
    bindString(5, equipmentType.imageName)
    // Stores true as 1L and false as 0L, which matches the == 1L check in the mappers.
    bindLong(6, if (equipmentType.isSenseSupported) 1L else 0L)
    bindString(7, equipmentType.description)
    // A null min or max stays null through ?. and is bound as SQL NULL.
    bindDouble(8, equipmentType.min?.toDouble())
    bindDouble(9, equipmentType.max?.toDouble())
    bindLong(10, if (equipmentType.isEnabled) 1L else 0L)
    bindLong(11, equipmentType.inactivityPeriodInMins?.toLong())
  }.also {
    notifyQueries(-1033350793) {
      database.equipmentWithTypeQueries.selectForTaskMeta +
      database.equipmentTypeQueries.select +
      database.equipmentTypeQueries.selectForStores +
      database.equipmentWithTypeQueries.select +
      database.equipmentTypeQueries.selectForTaskMeta +
      database.equipmentWithTypeQueries.selectForType
    }
  }

  /**
   * Overwrites every column except id, key and storeNumber. The id is the last parameter and binds
   * to the ninth placeholder. If no row matches, nothing changes, but listeners are still
   * notified.
   */
  override fun update(
    name: String,
    imageName: String,
    isSenseSupported: Boolean,
    description: String,
    min: Float?,
    max: Float?,
    isEnabled: Boolean,
    inactivityPeriodInMins: Int?,
    id: Id,
  ): Unit =     driver.execute(-688404601, """
  |UPDATE equipmentType
  |SET name = ?,imageName = ?,
  |    isSenseSupported = ?,description = ?,min = ?,
  |    max = ?, isEnabled = ?, inactivityPeriodInMins = ?
  |WHERE id = ?
  """.trimMargin(), 9) {
    bindString(1, name)
    bindString(2, imageName)
    bindLong(3, if (isSenseSupported) 1L else 0L)
    bindString(4, description)
    bindDouble(5, min?.toDouble())
    bindDouble(6, max?.toDouble())
    bindLong(7, if (isEnabled) 1L else 0L)
    bindLong(8, inactivityPeriodInMins?.toLong())
    bindString(9, database.equipmentTypeAdapter.idAdapter.encode(id))
  }.also {
    notifyQueries(-688404601) {
      database.equipmentWithTypeQueries.selectForTaskMeta +
      database.equipmentTypeQueries.select +
      database.equipmentTypeQueries.selectForStores +
      database.equipmentWithTypeQueries.select +
      database.equipmentTypeQueries.selectForTaskMeta +
      database.equipmentWithTypeQueries.selectForType
    }
  }

  /**
   * Changes only isEnabled, leaving the other columns as they were, and notifies the same six
   * lists as insert and update.
   */
  override fun updateEnableDisable(isEnabled: Boolean, id: Id): Unit =     driver.execute(-871364706, """
  |UPDATE equipmentType
  |SET isEnabled = ?
  |WHERE id = ?
  """.trimMargin(), 2) {
    bindLong(1, if (isEnabled) 1L else 0L)
    bindString(2, database.equipmentTypeAdapter.idAdapter.encode(id))
  }.also {
    notifyQueries(-871364706) {
      database.equipmentWithTypeQueries.selectForTaskMeta +
      database.equipmentTypeQueries.select +
      database.equipmentTypeQueries.selectForStores +
      database.equipmentWithTypeQueries.select +
      database.equipmentTypeQueries.selectForTaskMeta +
      database.equipmentWithTypeQueries.selectForType
    }
  }

  /**
   * Registers with the select list so writes can reach it. execute runs the SQL anew on each call,
   * so a refreshed query sees current rows.
   */
  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-755579974, """
    |SELECT * FROM equipmentType
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.equipmentTypeAdapter.idAdapter.encode(id))
    }

    /**
     * Label that identifies this query in logs and debugging output.
     */
    public override fun toString(): String = "EquipmentType.sq:select"
  }

  /**
   * Filters on the raw store number string with no adapter, so matching is an exact string
   * comparison.
   */
  private inner class SelectForStoresQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForStores, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1214844737, """
    |SELECT * FROM equipmentType
    |WHERE storeNumber = ?
    """.trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    public override fun toString(): String = "EquipmentType.sq:selectForStores"
  }

  /**
   * The task meta filter is part of the JOIN ON condition. An equipment type appears once for each
   * matching assignment row, so duplicate assignments produce duplicate results.
   */
  private inner class SelectForTaskMetaQuery<out T : Any>(
    public val taskMetaId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectForTaskMeta, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1402124537, """
    |SELECT equipmentType.* FROM equipmentType
    |JOIN taskMetaAssignedEquipmentType ON equipmentType.id = taskMetaAssignedEquipmentType.equipmentTypeId
    |AND taskMetaAssignedEquipmentType.taskMetaId = ?
    """.trimMargin(), 1) {
      // Encodes with the assignment table's taskMetaIdAdapter, not the equipment type id adapter.
      bindString(1, database.taskMetaAssignedEquipmentTypeAdapter.taskMetaIdAdapter.encode(taskMetaId))
    }

    public override fun toString(): String = "EquipmentType.sq:selectForTaskMeta"
  }
}
