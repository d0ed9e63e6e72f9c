/*
 * Holds one recognition label row for a store, with a nested holder that supplies the column
 * conversion for its id.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

data class RecognitionLabel (
    val id: Id,
    val key: String,
    val storeNumber: String,
    val recognitionGroup: String?,
    val description: String,
    val labelKey: String
) {
    override fun toString(): String = """
    |RecognitionLabel [
    |  id: $id
    |  key: $key
    |  storeNumber: $storeNumber
    |  recognitionGroup: $recognitionGroup
    |  description: $description
    |  labelKey: $labelKey
    |]
    """.trimMargin()

    /**
     * Only id needs a ColumnAdapter, which stores it as a String column value.
     */
    class Adapter(val idAdapter: ColumnAdapter<Id, String>)
}
