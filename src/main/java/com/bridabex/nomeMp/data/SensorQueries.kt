/*
 * Declares sensor reads and writes; sensors are looked up by id, by store, by store together with
 * an EUI, or by equipment.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

interface SensorQueries : Transacter {
    fun insert(sensor: Sensor)

    fun deleteSensor(id: Id)

    /**
     * All editable fields are rewritten together, so callers pass the current values for any they
     * keep; key and storeNumber cannot be changed here.
     */
    fun update(
        EUI: String,
        sensorType: SensorType,
        sensorTypeDescription: String?,
        equipmentId: Id,
        configurationDate: Instant,
        id: Id
    )

    fun select(id: Id): Query<Sensor>
    fun selectSensor(storeNumber: String): Query<Sensor>
    fun selectSensorWithEUI(storeNumber: String, eui: String): Query<Sensor>
    fun selectWithEquipmentId(equipmentId: Id): Query<Sensor>

}
