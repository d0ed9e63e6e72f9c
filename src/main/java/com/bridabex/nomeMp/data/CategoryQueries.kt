/*
 * Declares the category queries, usable inside transactions through Transacter: Query results
 * selected by store or id, plus insert, delete and an update of name and parent.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id

public interface CategoryQueries : Transacter {
  public fun selectForStore(storeNumber: String): Query<Category>

  public fun selectCategory(id: Id): Query<Category>

  public fun deleteCategory(id: Id)

  public fun insert(category: Category)

  public fun update(
    name: String,
    parentId: Id?,
    id: Id,
  )
}
