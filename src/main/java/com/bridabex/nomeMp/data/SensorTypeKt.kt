/*
 * Stores a SensorType in a String database column as its id alone. Decoding maps "1" and "2" to
 * the predefined kinds and any other id to a kind named "NA".
 */
@file:JvmName("SensorTypeKt")

package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

val SensorTypeAdapter = object : ColumnAdapter<SensorType, String> {
    override fun decode(databaseValue: String): SensorType {
        return when (databaseValue) {
            "1" -> SensorType.Laird
            "2" -> SensorType.GoTemp360
            else -> SensorType(databaseValue, "NA")
        }
    }

    override fun encode(value: SensorType): String {
        return value.id
    }
}
