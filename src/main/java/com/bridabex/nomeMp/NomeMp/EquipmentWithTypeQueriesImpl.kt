/*
 * Reads rows of the equipmentWithType view through a SqlDriver and turns each row into an
 * EquipmentWithType or into any type the caller's mapper builds. Each public select method creates
 * a private Query subclass. That subclass's execute runs one SQL statement with bound parameters,
 * and its lambda reads fifteen cursor columns by position and passes them to a mapper. The
 * EquipmentWithType overloads only supply a constructor call as that mapper. Ids go through the
 * database's adapters: they are decoded from strings when read and encoded to strings when bound.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.views.EquipmentWithType
import com.bridabex.nomeMp.data.views.EquipmentWithTypeQueries
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

/**
 * Extends TransacterImpl so the same driver also provides transactions; the database reference
 * supplies the column adapters used by every row reader and binder.
 */
internal class EquipmentWithTypeQueriesImpl(
  internal val database: TempSharedDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EquipmentWithTypeQueries {
  /**
   * The Query base class adds a select query to this list once it has a listener, so a change
   * notified for this list reaches that query's listeners.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indices 0 to 14 must match the view's SELECT * order. Non-null columns use !!, so a
   * NULL there throws. Booleans are true only for a stored 1, so 0 and 2 both give false. number
   * is narrowed with toInt, so 4294967297 becomes 1.
   */
  public fun <T : Any> select(storeNumber: String, mapper: (id: Id,
      key: String, storeNumber: String, name: String, iotId: String, equipmentTypeId: Id,
      number: Int, equipmentTypeName: String, active: Boolean, visible: Boolean,
      equipmentTypeImageName: String, description: String, minValue: Float?, maxValue: Float?,
      capacity: Int?) -> T): Query<T> = SelectQuery(storeNumber) { cursor ->
    mapper(
      database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getDouble(12)?.toFloat(),
      cursor.getDouble(13)?.toFloat(),
      cursor.getLong(14)?.toInt()
    )
  }

  /**
   * Uses the generic select with EquipmentWithType's constructor as mapper; the lambda names
   * storeNumber_ so it does not shadow the method's own storeNumber.
   */
  public override fun select(storeNumber: String): Query<EquipmentWithType> = select(storeNumber)
      { id, key, storeNumber_, name, iotId, equipmentTypeId, number, equipmentTypeName, active,
      visible, equipmentTypeImageName, description, minValue, maxValue, capacity ->
    EquipmentWithType(
      id,
      key,
      storeNumber_,
      name,
      iotId,
      equipmentTypeId,
      number,
      equipmentTypeName,
      active,
      visible,
      equipmentTypeImageName,
      description,
      minValue,
      maxValue,
      capacity
    )
  }

  /**
   * Listener list for SelectForTypeQuery, kept apart from select so each kind of query is notified
   * through its own list.
   */
  internal val selectForType: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForTaskMeta: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads the same fifteen columns as select because its SQL returns only equipmentWithType.* from
   * the join. minValue and maxValue come back as doubles narrowed to Float, and NULL in columns 12
   * to 14 stays null.
   */
  public fun <T : Any> selectForTaskMeta(taskMetaId: Id, mapper: (id: Id, key: String,
      storeNumber: String, name: String, iotId: String, equipmentTypeId: Id, number: Int,
      equipmentTypeName: String, active: Boolean, visible: Boolean, equipmentTypeImageName: String,
      description: String, minValue: Float?, maxValue: Float?, capacity: Int?) -> T): Query<T> =
      SelectForTaskMetaQuery(taskMetaId) { cursor ->
    mapper(
      database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getDouble(12)?.toFloat(),
      cursor.getDouble(13)?.toFloat(),
      cursor.getLong(14)?.toInt()
    )
  }

  public override fun selectForTaskMeta(taskMetaId: Id): Query<EquipmentWithType> =
      selectForTaskMeta(taskMetaId) { id, key, storeNumber, name, iotId, equipmentTypeId, number,
      equipmentTypeName, active, visible, equipmentTypeImageName, description, minValue, maxValue,
      capacity ->
    EquipmentWithType(
      id,
      key,
      storeNumber,
      name,
      iotId,
      equipmentTypeId,
      number,
      equipmentTypeName,
      active,
      visible,
      equipmentTypeImageName,
      description,
      minValue,
      maxValue,
      capacity
    )
  }

  /**
   * storeNumber is bound as a plain string, with no adapter.
   */
  private inner class SelectQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * identifier is a fixed key the driver can use to reuse this prepared statement. trimMargin
     * strips each line up to its '|'. Bind index 1 fills the first ?.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1222713504,
      sql = """
      |SELECT * FROM equipmentWithType
      |WHERE storeNumber = ?
      """.trimMargin(),
      parameters = 1,
      binders = {
        bindString(1, storeNumber)
      }
    )

    public override fun toString(): String = "EquipmentWithType.sq:select"
  }

  /**
   * Filters by store and equipment type together; the type id is encoded with the same equipment
   * adapter whose decode reads it back, so it matches the stored string form.
   */
  private inner class SelectForTypeQuery<out T : Any> protected constructor(
    storeNumber: String,
    equipmentTypeId: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForType, mapper) {
    public var equipmentTypeId: Id = equipmentTypeId
      private set

    public var storeNumber: String = storeNumber
      private set

    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1965262563,
      sql = """
      |SELECT * FROM equipmentWithType
      |WHERE storeNumber = ?
      |AND equipmentTypeId = ?
      """.trimMargin(),
      parameters = 2,
      binders = {
        bindString(1, storeNumber)
        bindString(2, database.equipmentAdapter.equipmentTypeIdAdapter.encode(equipmentTypeId))
      }
    )

    public override fun toString(): String = "EquipmentWithType.sq:selectForType"
  }

  private inner class SelectForTaskMetaQuery<out T : Any>(
    public val taskMetaId: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForTaskMeta, mapper) {
    /**
     * Inner join: equipment whose type has no row for this taskMetaId is dropped. If the link
     * table holds the same type twice for one taskMetaId, each matching equipment row comes back
     * twice. The id is encoded with the link table's adapter, not the equipment one.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -1468960685,
      sql = """
      |SELECT equipmentWithType.* FROM equipmentWithType
      |JOIN taskMetaAssignedEquipmentType ON equipmentWithType.equipmentTypeId = taskMetaAssignedEquipmentType.equipmentTypeId
      |AND taskMetaAssignedEquipmentType.taskMetaId = ?
      """.trimMargin(),
      parameters = 1,
      binders = {
        bindString(1, database.taskMetaAssignedEquipmentTypeAdapter.taskMetaIdAdapter.encode(taskMetaId))
      }
    )

    public override fun toString(): String = "EquipmentWithType.sq:selectForTaskMeta"
  }
}
