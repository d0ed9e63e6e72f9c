/*
 * Holds one stored translation row, whose key is the hashed row id built in
 * EntityLocalizerImpl.updateTranslations. toString lays the fields out one per line. equals and
 * hashCode both use all five fields, so equal rows hash alike.
 */
package com.bridabex.localization

data class Translation(
  val key: String,
  val tableKey: String,
  val fieldName: String,
  val language: String,
  val value_: String
) {
  /**
   * trimMargin strips each line up to and including the leading "|".
   */
  override fun toString(): String = """|Translation [
  |  key: $key
  |  tableKey: $tableKey
  |  fieldName: $fieldName
  |  language: $language
  |  value_: $value_
  |]
  """.trimMargin()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Translation) return false

    if (key != other.key) return false
    if (tableKey != other.tableKey) return false
    if (fieldName != other.fieldName) return false
    if (language != other.language) return false
    if (value_ != other.value_) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field's hash is folded in with a multiplier of 31.
    var result = key.hashCode()
    result = 31 * result + tableKey.hashCode()
    result = 31 * result + fieldName.hashCode()
    result = 31 * result + language.hashCode()
    result = 31 * result + value_.hashCode()
    return result
  }
}
