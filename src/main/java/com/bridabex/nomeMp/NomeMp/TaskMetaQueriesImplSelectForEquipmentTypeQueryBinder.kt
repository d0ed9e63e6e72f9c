package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds the single parameter of the select-by-equipment-type statement.
 */
internal class TaskMetaQueriesImplSelectForEquipmentTypeQueryBinder(
    private val impl: TaskMetaQueriesImpl,
    private val query: TaskMetaQueriesImpl.SelectForEquipmentTypeQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // The id goes through the column adapter so it is bound in its stored text form.
    executeQuery.bindString(1,
        impl.database.taskMetaAssignedEquipmentTypeAdapter.equipmentTypeIdAdapter.encode(query.equipmentTypeId))
  }
}
