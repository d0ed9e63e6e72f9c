/*
 * Reads and writes the equipment table through a SqlDriver and turns each cursor row into
 * caller-chosen values, decoding the two Id columns with the database's equipment adapter. Each
 * read has a generic overload that takes a seven-argument mapper and an Equipment overload that
 * just builds Equipment from those arguments. The generic overload wraps the mapper in an inner
 * Query whose execute binds one parameter and runs a SELECT *. Each inner query belongs to one of
 * three lists. Every write runs its statement and then passes notifyQueries the lists of queries
 * that read equipment rows, so their listeners hear of the change.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentQueries

internal class EquipmentQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EquipmentQueries {
  /**
   * Query objects made by select() are built on this list, and every write below passes it to
   * notifyQueries.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForEquipmentType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The cursor is read by position: column 0 and column 5 go through the Id adapters, and column 6
   * is read as a Long and narrowed to Int, so a stored 3 arrives as 3. Any null column throws at
   * its !!, so the SELECT * column order must match these indices.
   */
  fun <T : Any> select(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    iotId: String,
    equipmentTypeId: Id,
    order: Int
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * The lambda names its first argument id_ so it does not shadow the id parameter of this method.
   */
  override fun select(id: Id): Query<Equipment> = select(id) { id_, key, storeNumber, name, iotId,
      equipmentTypeId, order ->
    Equipment(
      id_,
      key,
      storeNumber,
      name,
      iotId,
      equipmentTypeId,
      order
    )
  }

  /**
   * Keeps the id so that each re-execution binds the same value; the select list is handed to
   * Query as its registry.
   */
  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * The fixed identifier is a stable key for this statement, given to the driver with the SQL
     * text.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1673786336,
      sql = """
          |SELECT * FROM equipment
          |WHERE id = ?
          """.trimMargin(),
      parameters = 1
    ) {
      // Binding indices start at 1, and the Id is stored as its adapter-encoded string, so lookups
      // must encode it the same way.
      bindString(1, database.equipmentAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "Equipment.sq:select"
  }

  /**
   * Maps rows exactly as select does; only the filter column differs.
   */
  fun <T : Any> selectForEquipmentType(equipmentTypeId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    iotId: String,
    equipmentTypeId: Id,
    order: Int
  ) -> T): Query<T> = SelectForEquipmentTypeQuery(equipmentTypeId) { cursor ->
    mapper(
      database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * The lambda renames equipmentTypeId to equipmentTypeId_ because the method already has a
   * parameter with that name.
   */
  override fun selectForEquipmentType(equipmentTypeId: Id): Query<Equipment> =
      selectForEquipmentType(equipmentTypeId) { id, key, storeNumber, name, iotId, equipmentTypeId_,
      order ->
    Equipment(
      id,
      key,
      storeNumber,
      name,
      iotId,
      equipmentTypeId_,
      order
    )
  }

  private inner class SelectForEquipmentTypeQuery<out T : Any>(
    public val equipmentTypeId: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForEquipmentType, mapper) {
    /**
     * A type with no equipment gives an empty cursor, which yields an empty result rather than an
     * error.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 808410015,
      sql = """
          |SELECT * FROM equipment
          |WHERE equipmentTypeId = ?
          """.trimMargin(),
      parameters = 1
    ) {
      // Uses the same equipmentTypeId adapter as the decode step, so that the filter compares
      // encoded strings.
      bindString(1, database.equipmentAdapter.equipmentTypeIdAdapter.encode(equipmentTypeId))
    }

    override fun toString(): String = "Equipment.sq:selectForEquipmentType"
  }

  fun <T : Any> selectForStore(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    name: String,
    iotId: String,
    equipmentTypeId: Id,
    order: Int
  ) -> T): Query<T> = SelectForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * storeNumber_ in the lambda avoids clashing with this method's storeNumber parameter.
   */
  override fun selectForStore(storeNumber: String): Query<Equipment> = selectForStore(storeNumber)
      { id, key, storeNumber_, name, iotId, equipmentTypeId, order ->
    Equipment(
      id,
      key,
      storeNumber_,
      name,
      iotId,
      equipmentTypeId,
      order
    )
  }

  private inner class SelectForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForStore, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -1061647976,
      sql = """
          |SELECT * FROM equipment
          |WHERE storeNumber = ?
          """.trimMargin(),
      parameters = 1
    ) {
      // The store number is a plain String column and is bound without an adapter.
      bindString(1, storeNumber)
    }

    override fun toString(): String = "Equipment.sq:selectForStore"
  }

  /**
   * INSERT OR REPLACE fills all seven columns by position, so a row that clashes on a unique key
   * is replaced instead of making the insert fail.
   */
  override fun insert(equipment: Equipment) {
    driver.execute(
      identifier = 1396015517,
      sql = "INSERT OR REPLACE INTO equipment VALUES (?, ?, ?, ?, ?, ?, ?)",
      parameters = 7
    ) {
      bindString(1, database.equipmentAdapter.idAdapter.encode(equipment.id))
      bindString(2, equipment.key)
      bindString(3, equipment.storeNumber)
      bindString(4, equipment.name)
      bindString(5, equipment.iotId)
      bindString(6,
          database.equipmentAdapter.equipmentTypeIdAdapter.encode(equipment.equipmentTypeId))
      // order is widened to Long because bindLong is the driver's integer binder; select narrows
      // it back with toInt.
      bindLong(7, equipment.order.toLong())
    }
    // The lambda is passed rather than a list, so the query lists are gathered only when
    // notifyQueries runs. Sensor queries are not in this set, unlike in deleteEquipment.
    notifyQueries(1396015517, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.equipmentQueries.selectForStore +
        database.equipmentQueries.selectForEquipmentType +
        database.equipmentWithTypeQueries.select +
        database.equipmentQueries.select +
        database.equipmentWithTypeQueries.selectForType})
  }

  /**
   * Deleting an id that has no row changes nothing, but the listed queries are still notified.
   */
  override fun deleteEquipment(id: Id) {
    driver.execute(
      identifier = -1528729153,
      sql = """
          |DELETE FROM equipment
          |WHERE id = ?
          """.trimMargin(),
      parameters = 1
    ) {
      bindString(1, database.equipmentAdapter.idAdapter.encode(id))
    }
    // Sensor queries are refreshed too, since they read equipment rows.
    notifyQueries(-1528729153, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.equipmentQueries.selectForStore +
        database.sensorQueries.selectWithEquipmentId +
        database.sensorQueries.selectSensorWithEUI +
        database.sensorQueries.select +
        database.equipmentQueries.selectForEquipmentType +
        database.sensorQueries.selectSensor +
        database.equipmentWithTypeQueries.select +
        database.equipmentQueries.select +
        database.equipmentWithTypeQueries.selectForType})
  }

  /**
   * Only name changes, and the id must be encoded with idAdapter to match stored rows.
   */
  override fun updateName(name: String, id: Id) {
    driver.execute(
      identifier = -2011412520,
      sql = """
          |UPDATE equipment
          |SET name = ?
          |WHERE id = ?
          """.trimMargin(),
      parameters = 2
    ) {
      bindString(1, name)
      bindString(2, database.equipmentAdapter.idAdapter.encode(id))
    }
    notifyQueries(-2011412520, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.equipmentQueries.selectForStore +
        database.equipmentQueries.selectForEquipmentType +
        database.equipmentWithTypeQueries.select +
        database.equipmentQueries.select +
        database.equipmentWithTypeQueries.selectForType})
  }

  /**
   * The column is quoted in backticks because order is an SQL keyword.
   */
  override fun updateOrder(order: Int, id: Id) {
    driver.execute(
      identifier = 2072142753,
      sql = """
          |UPDATE equipment
          |SET `order` = ?
          |WHERE id = ?
          """.trimMargin(),
      parameters = 2
    ) {
      bindLong(1, order.toLong())
      bindString(2, database.equipmentAdapter.idAdapter.encode(id))
    }
    notifyQueries(2072142753, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.equipmentQueries.selectForStore +
        database.equipmentQueries.selectForEquipmentType +
        database.equipmentWithTypeQueries.select +
        database.equipmentQueries.select +
        database.equipmentWithTypeQueries.selectForType})
  }

  /**
   * Rewrites name, equipmentTypeId and iotId in one statement and leaves key, storeNumber and
   * order unchanged. The bind order below follows the placeholders: the three new values first,
   * then the id.
   */
  override fun update(
    name: String,
    equipmentTypeId: Id,
    iotId: String,
    id: Id
  ) {
    driver.execute(
      identifier = 1740961709,
      sql = """
          |UPDATE equipment
          |SET name = ?,
          |equipmentTypeId = ?,
          |iotId = ?
          |WHERE id = ?
          """.trimMargin(),
      parameters = 4
    ) {
      bindString(1, name)
      bindString(2,
          database.equipmentAdapter.equipmentTypeIdAdapter.encode(equipmentTypeId))
      bindString(3, iotId)
      bindString(4, database.equipmentAdapter.idAdapter.encode(id))
    }
    // Notifies the same equipment and equipment-with-type queries as insert and the other updates.
    notifyQueries(1740961709, {database.equipmentWithTypeQueries.selectForTaskMeta +
        database.equipmentQueries.selectForStore +
        database.equipmentQueries.selectForEquipmentType +
        database.equipmentWithTypeQueries.select +
        database.equipmentQueries.select +
        database.equipmentWithTypeQueries.selectForType})
  }
}
