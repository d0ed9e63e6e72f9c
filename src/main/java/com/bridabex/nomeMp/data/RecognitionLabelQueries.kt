/*
 * Declares the label operations; reads return Query objects for the caller to execute, and
 * Transacter lets several writes run in one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

interface RecognitionLabelQueries : Transacter {
  fun insert(label: RecognitionLabel)

  fun delete(id: Id)

  fun update(
      recognitionGroup: String?,
      description: String,
      labelKey: String,
      id: Id
  )

  fun exists(id: Id): Query<Boolean>

  fun selectAll(storeNumber: String): Query<RecognitionLabel>
}
