/*
 * Identifies a record by key and store number; construction throws IllegalArgumentException if
 * either is empty.
 */
package com.bridabex.delightUtils

data class Id(
  val key: String,
  val storeNumber: String
) {
  init {
    require(key.isNotEmpty()) { "key is required when constructing an Id" }
    require(storeNumber.isNotEmpty()) { "store number is required when constructing an Id" }
  }
}
