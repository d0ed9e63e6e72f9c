/*
 * Holds one container row, linked to an ingredient by ingredientId. It has a multi-line toString
 * for logging and a nested Adapter that bundles converters for its non-primitive columns.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

data class Container(
    public val id: Id,
    public val key: String,
    public val storeNumber: String,
    public val name: String,
    public val ingredientId: Id,
    public val updatedDate: Instant,
    public val order: Int,
) {
    override fun toString(): String = """
  |Container [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  ingredientId: $ingredientId
  |  updatedDate: $updatedDate
  |  order: $order
  |]
  """.trimMargin()

    /**
     * Converts id and ingredientId to and from String, and updatedDate to and from Double; the
     * other fields need no adapter.
     */
    public class Adapter(
        public val idAdapter: ColumnAdapter<Id, String>,
        public val ingredientIdAdapter: ColumnAdapter<Id, String>,
        public val updatedDateAdapter: ColumnAdapter<Instant, Double>,
    )
}
