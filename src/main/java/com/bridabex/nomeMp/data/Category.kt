/*
 * Holds one category row for a store with an optional parent category id; its Adapter supplies the
 * column adapters that map the Id fields to and from String columns.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter
import com.bridabex.delightUtils.Id

public data class Category(
  public val id: Id,
  public val key: String,
  public val storeNumber: String,
  public val name: String,
  public val parentId: Id?,
) {
  public override fun toString(): String = """
  |Category [
  |  id: $id
  |  key: $key
  |  storeNumber: $storeNumber
  |  name: $name
  |  parentId: $parentId
  |]
  """.trimMargin()

  public class Adapter(
    public val idAdapter: ColumnAdapter<Id, String>,
    public val parentIdAdapter: ColumnAdapter<Id, String>,
  )
}
