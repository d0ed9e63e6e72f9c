/*
 * Declares reads of input types by store or by id, an insert of a whole InputType, and an update
 * of every field except key and storeNumber, matched by the trailing id.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

public interface InputTypeQueries : Transacter {
  public fun selectByStore(storeNumber: String): b<InputType>

  public fun selectById(id: Id): b<InputType>

  public fun insert(inputType: InputType)

  public fun update(
    name: String,
    primitiveType: String,
    uom: String,
    minValue: Double?,
    maxValue: Double?,
    decimalPlaces: Int?,
    id: Id,
  )
}
