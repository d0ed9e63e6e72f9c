/*
 * Holds a sensor configured for a store and attached to equipment through equipmentId, with its
 * EUI, a typed sensorType plus an optional text description, and its configurationDate as an
 * Instant.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

data class Sensor (
    val id: Id,
    val key: String,
    val storeNumber: String,
    val EUI: String,
    val sensorType: SensorType,
    val sensorTypeDescription: String?,
    val configurationDate: Instant,
    val equipmentId: Id
) {
    override fun toString(): String = """
    |Sensor [
    |  id: $id
    |  key: $key
    |  storeNumber: $storeNumber
    |  EUI: $EUI
    |  sensorType: $sensorType
    |  sensorTypeDescription: $sensorTypeDescription
    |  configurationDate: $configurationDate
    |  equipmentId: $equipmentId
    |]
    """.trimMargin()

    /**
     * Converts the columns that are not plain strings: each Id value and the SensorType become a
     * String, and configurationDate becomes a Double.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Id, String>,
        val sensorTypeAdapter: ColumnAdapter<SensorType, String>,
        val configurationDateAdapter: ColumnAdapter<Instant, Double>,
        val equipmentIdAdapter: ColumnAdapter<Id, String>
    )
}
