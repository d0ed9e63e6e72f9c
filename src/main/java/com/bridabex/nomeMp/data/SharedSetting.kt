/*
 * Holds one shared setting row for a store, with a nullable value and creation and update
 * instants.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import kotlinx.datetime.Instant

data class SharedSetting(
    val key: String,
    val storeNumber: String,
    val name: String,
    val value_: String?,
    val createdDate: Instant,
    val updatedDate: Instant
) {
    /**
     * Prints one field per line, because trimMargin strips everything up to each | marker.
     */
    override fun toString(): String = """
  |SharedSetting [
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  value_: $value_
  |  createdDate: $createdDate
  |  updatedDate: $updatedDate
  |]
  """.trimMargin()

    /**
     * Supplies the converters that store the two Instant columns as Double values.
     */
    class Adapter(
        val createdDateAdapter: ColumnAdapter<Instant, Double>,
        val updatedDateAdapter: ColumnAdapter<Instant, Double>,
    )
}
