/*
 * Empties every table listed in sqlite_master by first collecting the table names, then deleting
 * their rows inside one transaction.
 */
package com.bridabex.delightUtils

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

fun removeDataFromAllTables(
  driver: SqlDriver,
  transacter: Transacter
) {
  val cursor = driver
    .executeQuery(
      null,
      "SELECT name FROM sqlite_master WHERE type='table'",
      0
    )
  val tableNames = mutableListOf<String>()
  while (cursor.next()) {
    cursor.getString(0)?.let { tableNames.add(it) }
  }

  // If a delete fails partway, the whole transaction rolls back, so no table is left half-cleared.
  transacter.transaction {
    tableNames.forEach { tableName ->
      println("deleting data from table $tableName")
      driver.execute(null, "DELETE FROM $tableName", 0)
    }
  }
}
