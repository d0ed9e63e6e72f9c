/*
 * Maps a selectForStore cursor row: it decodes id, ingredientId and taskMetaId with their
 * adapters, keeps storeNumber as read, and passes all four to the supplied mapper.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor
import com.bridabex.delightUtils.Id

internal class SelectForStoreCursorMapper<T : Any>(
  private val mapper: Function4<Id, String, Id, Id, T>,
  private val impl: TaskMetaAssignedIngredientQueriesImpl,
) : Function1<SqlCursor, T> {
  public override fun invoke(cursor: SqlCursor): T {
    // Column positions 0 to 3 follow the table order insert writes. A null value throws at !!.
    return mapper(
      impl.database.taskMetaAssignedIngredientAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      impl.database.taskMetaAssignedIngredientAdapter.ingredientIdAdapter.decode(cursor.getString(2)!!),
      impl.database.taskMetaAssignedIngredientAdapter.taskMetaIdAdapter.decode(cursor.getString(3)!!)
    )
  }
}
