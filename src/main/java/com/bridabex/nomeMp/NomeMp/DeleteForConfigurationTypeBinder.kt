package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

/** Binds the configuration type and store number of a delete statement. */
private class DeleteForConfigurationTypeBinder(
  private val _configurationType: String,
  private val _storeNumber: String
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(it: SqlPreparedStatement) {
    // Indices are 1-based: the configuration type fills the first placeholder and the store number
    // fills the second.
    it.bindString(1,_configurationType)
    it.bindString(2,_storeNumber)
  }
}
