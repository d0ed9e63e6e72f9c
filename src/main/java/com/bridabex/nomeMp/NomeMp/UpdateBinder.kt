/*
 * Binds the values of a full task update to a prepared statement, with twelve field values at
 * indexes 1 to 12 and the id at 13.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.TaskType

/**
 * Constructor order differs from binding order, and invoke alone decides which value goes to which
 * placeholder.
 */
internal class UpdateBinder(
  private val name: String,
  private val queries: TaskMetaQueriesImpl,
  private val type: TaskType,
  private val minRequiredIngredientCount: Int?,
  private val workflowId: Id,
  private val checkListId: Id,
  private val isRequired: Boolean,
  private val isEnabled: Boolean,
  private val isEnabledByDefinition: Boolean,
  private val isRemoved: Boolean,
  private val unitsNames: List<String>,
  private val allowPostponingCorrectiveActions: Boolean,
  private val allowScheduleCustomization: Boolean,
  private val id: Id,
) : (SqlPreparedStatement) -> Unit {
  // Booleans are bound as 1/0; the id goes last for the WHERE clause.
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(1, name)
    // Typed values are encoded to strings by the taskMetaAdapter adapters, the same adapters
    // TasksForChecklistsCursorMapper uses to decode these kinds of columns.
    execute.bindString(2, queries.database.taskMetaAdapter.typeAdapter.encode(type))
    // A null minimum count is bound as null rather than as a number.
    execute.bindLong(3, minRequiredIngredientCount?.toLong())
    execute.bindString(4, queries.database.taskMetaAdapter.workflowIdAdapter.encode(workflowId))
    execute.bindString(5, queries.database.taskMetaAdapter.checkListIdAdapter.encode(checkListId))
    // For example, isRequired = true and isEnabled = false bind 1 at index 6 and 0 at index 7.
    execute.bindLong(6, if (isRequired) 1L else 0L)
    execute.bindLong(7, if (isEnabled) 1L else 0L)
    execute.bindLong(8, if (isEnabledByDefinition) 1L else 0L)
    execute.bindLong(9, if (isRemoved) 1L else 0L)
    execute.bindString(10, queries.database.taskMetaAdapter.unitsNamesAdapter.encode(unitsNames))
    execute.bindLong(11, if (allowPostponingCorrectiveActions) 1L else 0L)
    execute.bindLong(12, if (allowScheduleCustomization) 1L else 0L)
    execute.bindString(13, queries.database.taskMetaAdapter.idAdapter.encode(id))
  }
}
