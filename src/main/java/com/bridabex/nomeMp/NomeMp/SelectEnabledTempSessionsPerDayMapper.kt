/*
 * Turns one cursor row into a caller-chosen value: column 0 is decoded to an Id through the shared
 * tempSessionAdapter, and columns 1 to 5 are passed on as non-null strings.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlCursor
import com.bridabex.delightUtils.Id

private class SelectEnabledTempSessionsPerDayMapper<out T : Any>(
  private val mapper: (Id, String, String, String, String, String) -> T,
  private val impl: TempSessionQueriesImpl
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
      impl.database.tempSessionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
  )
}
