/*
 * Maps the sensor table to Kotlin objects through a SqlDriver. The three write methods run their
 * SQL at once. The four select methods return lazy Query objects, and their inner classes run the
 * SELECT only when executed. Every column passes through the adapters on database.sensorAdapter,
 * encoded on write and decoded on read, with columns read by position 0 to 7 in the order id, key,
 * storeNumber, EUI, sensorType, sensorTypeDescription, configurationDate, equipmentId. Each Query
 * is built with one of the four listener lists, and every write then calls notifyQueries with all
 * four lists from database.sensorQueries, so observers of any select are told to re-query.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.SensorQueries
import com.bridabex.nomeMp.data.SensorType
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import kotlinx.datetime.Instant

/**
 * Gets transaction support from TransacterImpl, whose notifyQueries holds back notifications
 * raised inside a transaction until that transaction ends.
 */
internal class SensorQueriesImpl(
  private val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SensorQueries {
  /**
   * Listener list shared by every SelectQuery, whatever its id, so one notification reaches all of
   * them; a Query adds itself here when it gets its first listener.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for every SelectSensorQuery, notified by each write.
   */
  internal val selectSensor: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for every SelectSensorWithEUIQuery, notified by each write.
   */
  internal val selectSensorWithEUI: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for every SelectWithEquipmentIdQuery, notified by each write.
   */
  internal val selectWithEquipmentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Deletes the row whose stored id equals the adapter's encoding of id; if no row matches,
   * nothing is removed, yet all four lists are still notified.
   */
  override fun deleteSensor(id: Id) {
    driver.execute(-1684511995, """
    |DELETE FROM sensor
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.sensorAdapter.idAdapter.encode(id))
    }
    // Runs after the DELETE, so a listener that re-queries sees the row already gone; the same
    // identifier as the statement keys this notification.
    notifyQueries(-1684511995) { 
		      database.sensorQueries.selectWithEquipmentId +
		      database.sensorQueries.selectSensorWithEUI +
		      database.sensorQueries.select +
		      database.sensorQueries.selectSensor
    }
  }  override fun insert(sensor: Sensor) {
    // INSERT OR REPLACE makes this an upsert: in SQLite a row that conflicts on a unique key is
    // replaced by the new one. Values bind by position, so slots 1 to 8 must follow the table's
    // column order, the same order the selects read by index.
    driver.execute(-227156871, """INSERT OR REPLACE INTO sensor VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindString(1, database.sensorAdapter.idAdapter.encode(sensor.id))
      bindString(2, sensor.key)
      bindString(3, sensor.storeNumber)
      bindString(4, sensor.EUI)
      bindString(5, database.sensorAdapter.sensorTypeAdapter.encode(sensor.sensorType))
      // sensorTypeDescription is the only nullable field; bindString stores a null here as SQL
      // NULL.
      bindString(6, sensor.sensorTypeDescription)
      // The adapter stores the Instant as a Double, and every select reads it back with getDouble
      // at index 6.
      bindDouble(7, database.sensorAdapter.configurationDateAdapter.encode(sensor.configurationDate))
      bindString(8, database.sensorAdapter.equipmentIdAdapter.encode(sensor.equipmentId))
    }
    notifyQueries(-227156871) { 
		      database.sensorQueries.selectWithEquipmentId +
		      database.sensorQueries.selectSensorWithEUI +
		      database.sensorQueries.select +
		      database.sensorQueries.selectSensor
    }
  }

  /**
   * Builds a query without running SQL; each execution calls mapper once per row. Every column
   * except index 5 is read with !!, so a NULL in any other column throws NullPointerException
   * while mapping.
   */
  public fun <T : Any> select(id: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    EUI: String,
    sensorType: SensorType,
    sensorTypeDescription: String?,
    configurationDate: Instant,
    equipmentId: Id,
  ) -> T): Query<T> = SelectQuery(id) { cursor ->
    mapper(
      database.sensorAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.sensorAdapter.sensorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      database.sensorAdapter.configurationDateAdapter.decode(cursor.getDouble(6)!!),
      database.sensorAdapter.equipmentIdAdapter.decode(cursor.getString(7)!!)
    )
  }

  /**
   * Maps each row straight into Sensor; the name id_ keeps the lambda parameter from shadowing the
   * id argument.
   */
  public override fun select(id: Id): Query<Sensor> = select(id) { id_, key, storeNumber, EUI,
      sensorType, sensorTypeDescription, configurationDate, equipmentId ->
    Sensor(
      id_,
      key,
      storeNumber,
      EUI,
      sensorType,
      sensorTypeDescription,
      configurationDate,
      equipmentId
    )
  }

  /**
   * Same row mapping as select, filtered on the raw storeNumber string, which is bound without an
   * adapter; the result can hold several rows, one per matching sensor.
   */
  public fun <T : Any> selectSensor(storeNumber: String, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    EUI: String,
    sensorType: SensorType,
    sensorTypeDescription: String?,
    configurationDate: Instant,
    equipmentId: Id,
  ) -> T): Query<T> = SelectSensorQuery(storeNumber) { cursor ->
    mapper(
      database.sensorAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.sensorAdapter.sensorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      database.sensorAdapter.configurationDateAdapter.decode(cursor.getDouble(6)!!),
      database.sensorAdapter.equipmentIdAdapter.decode(cursor.getString(7)!!)
    )
  }

  /**
   * Convenience overload that builds a Sensor from each row of selectSensor.
   */
  public override fun selectSensor(storeNumber: String): Query<Sensor> = selectSensor(storeNumber)
      { id, key, storeNumber_, EUI, sensorType, sensorTypeDescription, configurationDate,
      equipmentId ->
    Sensor(
      id,
      key,
      storeNumber_,
      EUI,
      sensorType,
      sensorTypeDescription,
      configurationDate,
      equipmentId
    )
  }

  /**
   * Matches only rows where both columns are equal: for example ("12", "A1") returns the A1 rows
   * of store 12 and none from other stores.
   */
  public fun <T : Any> selectSensorWithEUI(
    storeNumber: String,
    EUI: String,
    mapper: (
      id: Id,
      key: String,
      storeNumber: String,
      EUI: String,
      sensorType: SensorType,
      sensorTypeDescription: String?,
      configurationDate: Instant,
      equipmentId: Id,
    ) -> T,
  ): Query<T> = SelectSensorWithEUIQuery(storeNumber, EUI) { cursor ->
    mapper(
      database.sensorAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.sensorAdapter.sensorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      database.sensorAdapter.configurationDateAdapter.decode(cursor.getDouble(6)!!),
      database.sensorAdapter.equipmentIdAdapter.decode(cursor.getString(7)!!)
    )
  }

  /**
   * Convenience overload that builds a Sensor from each row of selectSensorWithEUI.
   */
  public override fun selectSensorWithEUI(storeNumber: String, EUI: String): Query<Sensor> =
      selectSensorWithEUI(storeNumber, EUI) { id, key, storeNumber_, EUI_, sensorType,
      sensorTypeDescription, configurationDate, equipmentId ->
    Sensor(
      id,
      key,
      storeNumber_,
      EUI_,
      sensorType,
      sensorTypeDescription,
      configurationDate,
      equipmentId
    )
  }

  /**
   * Unlike storeNumber, equipmentId is encoded through equipmentIdAdapter before it is bound, so
   * the match depends on insert having stored that same encoding.
   */
  public fun <T : Any> selectWithEquipmentId(equipmentId: Id, mapper: (
    id: Id,
    key: String,
    storeNumber: String,
    EUI: String,
    sensorType: SensorType,
    sensorTypeDescription: String?,
    configurationDate: Instant,
    equipmentId: Id,
  ) -> T): Query<T> = SelectWithEquipmentIdQuery(equipmentId) { cursor ->
    mapper(
      database.sensorAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.sensorAdapter.sensorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      database.sensorAdapter.configurationDateAdapter.decode(cursor.getDouble(6)!!),
      database.sensorAdapter.equipmentIdAdapter.decode(cursor.getString(7)!!)
    )
  }

  /**
   * Convenience overload that builds a Sensor from each row of selectWithEquipmentId.
   */
  public override fun selectWithEquipmentId(equipmentId: Id): Query<Sensor> =
      selectWithEquipmentId(equipmentId) { id, key, storeNumber, EUI, sensorType,
      sensorTypeDescription, configurationDate, equipmentId_ ->
    Sensor(
      id,
      key,
      storeNumber,
      EUI,
      sensorType,
      sensorTypeDescription,
      configurationDate,
      equipmentId_
    )
  }

  /**
   * Rewrites every column except id, key and storeNumber, which keep their stored values. The
   * parameters follow the SET order, with id last for the WHERE clause.
   */
  public override fun update(
    EUI: String,
    sensorType: SensorType,
    sensorTypeDescription: String?,
    equipmentId: Id,
    configurationDate: Instant,
    id: Id,
  ) {
    driver.execute(117789321, """
    |UPDATE sensor
    |SET EUI = ?, sensorType = ?, sensorTypeDescription = ?, equipmentId = ?, configurationDate = ?
    |WHERE  id = ?
    """.trimMargin(), 6) {
      bindString(1, EUI)
      bindString(2, database.sensorAdapter.sensorTypeAdapter.encode(sensorType))
      bindString(3, sensorTypeDescription)
      bindString(4, database.sensorAdapter.equipmentIdAdapter.encode(equipmentId))
      bindDouble(5, database.sensorAdapter.configurationDateAdapter.encode(configurationDate))
      bindString(6, database.sensorAdapter.idAdapter.encode(id))
    }
    // Notifies all four lists even when no row had the given id.
    notifyQueries(117789321) { 
		      database.sensorQueries.selectWithEquipmentId +
		      database.sensorQueries.selectSensorWithEUI +
		      database.sensorQueries.select +
		      database.sensorQueries.selectSensor
    }
  }

  /**
   * Holds the id and binds it again on every execute, so a re-run after a notification reads
   * current rows for that same id.
   */
  private inner class SelectQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(select, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(50613948, """SELECT * FROM sensor
    |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, database.sensorAdapter.idAdapter.encode(id))
    }

    /**
     * The label names the query, not the bound id.
     */
    override fun toString(): String = "Sensor.sq:select"
  }

  private inner class SelectSensorQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectSensor, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1116377494, """SELECT * FROM sensor
    |WHERE storeNumber = ?""".trimMargin(), 1) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "Sensor.sq:selectSensor"
  }

  /**
   * Binds storeNumber to slot 1 and EUI to slot 2, matching the order of the placeholders in the
   * WHERE clause.
   */
  private inner class SelectSensorWithEUIQuery<out T : Any>(
    public val storeNumber: String,
    public val EUI: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectSensorWithEUI, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-896626531, """SELECT * FROM sensor
    |WHERE storeNumber = ?
    |AND EUI = ?""".trimMargin(), 2) {
      bindString(1, storeNumber)
      bindString(2, EUI)
    }

    override fun toString(): String = "Sensor.sq:selectSensorWithEUI"
  }

  /**
   * The equipmentId kept here is the decoded Id; it is encoded again on each execute.
   */
  private inner class SelectWithEquipmentIdQuery<out T : Any>(
    public val equipmentId: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectWithEquipmentId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-948552633, """SELECT * FROM sensor
    |WHERE equipmentId = ?""".trimMargin(), 1) {
      bindString(1, database.sensorAdapter.equipmentIdAdapter.encode(equipmentId))
    }

    override fun toString(): String = "Sensor.sq:selectWithEquipmentId"
  }
}
