/*
 * Links a configurationType to a recordKey for one store, with a multi-line toString.
 */
package com.bridabex.nomeMp.data

data class DefaultConfiguration(
    public val configurationType: String,
    public val recordKey: String,
    public val storeNumber: String,
) {
    override fun toString(): String = """
  |DefaultConfiguration [
  |  configurationType: $configurationType
  |  recordKey: $recordKey
  |  storeNumber: $storeNumber
  |]
  """.trimMargin()
}
