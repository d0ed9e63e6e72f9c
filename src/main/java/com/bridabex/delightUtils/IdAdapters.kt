/*
 * Stores an Id in one text column by joining key and store number with the separator "#_#".
 */
package com.bridabex.delightUtils

import com.squareup.sqldelight.ColumnAdapter

val idAdapter = object : ColumnAdapter<Id, String> {
  override fun decode(databaseValue: String): Id {
    // For example, "a#_#7" decodes to Id(key = "a", storeNumber = "7").
    val components = databaseValue.split("#_#")
    return Id(key = components[0], storeNumber = components[1])
  }

  override fun encode(value: Id): String {
    return "${value.key}#_#${value.storeNumber}"
  }
}
