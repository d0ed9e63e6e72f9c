/*
 * Turns one cursor row into an untyped value. It decodes the two Id columns through the adapters
 * on impl's database and passes all fifteen columns, in view order, to the wrapped mapper.
 */
package com.bridabex.nomeMp.NomeMp

import com.bridabex.delightUtils.Id
import com.squareup.sqldelight.db.SqlCursor

// Reads one equipmentWithType row of the selectForType query and hands its columns to the mapper.
private class SelectForTypeMapper(
  private val mapper: (Id, String, String, String, String, Id, Int, String, Boolean, Boolean,
      String, String, Float?, Float?, Int?) -> Any,
  private val impl: EquipmentWithTypeQueriesImpl
) : (SqlCursor) -> Any {
  /**
   * Follows the same column rules as the query methods: a NULL in columns 0 to 11 throws at !!,
   * only a stored 1 counts as true, and columns 12 to 14 may be null.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper(
    impl.database.equipmentAdapter.idAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    impl.database.equipmentAdapter.equipmentTypeIdAdapter.decode(cursor.getString(5)!!),
    cursor.getLong(6)!!.toInt(),
    cursor.getString(7)!!,
    cursor.getLong(8)!! == 1L,
    cursor.getLong(9)!! == 1L,
    cursor.getString(10)!!,
    cursor.getString(11)!!,
    cursor.getDouble(12)?.toFloat(),
    cursor.getDouble(13)?.toFloat(),
    cursor.getLong(14)?.toInt()
  )
}
