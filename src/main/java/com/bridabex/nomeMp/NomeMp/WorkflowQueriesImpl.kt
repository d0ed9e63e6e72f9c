/*
 * Reads and writes rows of the legacyWorkflow table through a SqlDriver, turning each row into a
 * LegacyWorkflow and each LegacyWorkflow back into bound SQL parameters. Writes bind Booleans as 1
 * or 0, Floats as Doubles and Ids through the database adapters, then notify three shared lists of
 * live queries so that any read on this table runs again. Reads return Query objects whose execute
 * runs the SQL again on each call, while a mapper decodes the cursor by column position. Those
 * positions must match the table's column order, as must the insert's binding order.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.WorkflowQueries

/**
 * Each write and each Query here goes through the one driver passed in, and the Id adapters come
 * from the shared database.
 */
internal class WorkflowQueriesImpl(
    private val database: TempSharedDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), WorkflowQueries {
    /**
     * Each listener list is handed to the matching inner Query class, and every write notifies all
     * three lists.
     */
    internal val selectWorkflowsForStore: MutableList<Query<*>> =
        copyOnWriteList()

    internal val workflowForTaskMeta: MutableList<Query<*>> =
        copyOnWriteList()

    internal val selectWorkflowForId: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Binds ten parameters in the order of the SET clause, which is not the table's column order,
     * and leaves key and storeNumber unchanged. A null min or max stays null through the safe
     * call, while 2.5f binds as 2.5.
     */
    override fun update(name: String, inputType: String?, min: Float?, max: Float?, metaJson: String?, isUnitsSupported: Boolean, isRemoved: Boolean, rootStepId: Id?, rangeType: String?, id: Id) {
        driver.execute(1960713806, """
        |UPDATE legacyWorkflow
        |SET name = ?, inputType = ?,
        |    min = ?, max = ?, metaJson = ?,
        |    isUnitsSupported = ?,
        |    isRemoved = ?, rootStepId = ?, rangeType = ?
        |WHERE id = ?
        """.trimMargin(), 10) {
            bindString(1, name)
            bindString(2, inputType)
            bindDouble(3, min?.toDouble())
            bindDouble(4, max?.toDouble())
            bindString(5, metaJson)
            bindLong(6, if (isUnitsSupported) 1L else 0L)
            bindLong(7, if (isRemoved) 1L else 0L)
            // A null rootStepId is bound as SQL NULL and never passed to the adapter.
            bindString(8, rootStepId?.let { database.legacyWorkflowAdapter.rootStepIdAdapter.encode(it) })
            bindString(9, rangeType)
            bindString(10, database.legacyWorkflowAdapter.idAdapter.encode(id))
        }
        // All three lists are notified because a changed row can appear in any of the three
        // selects.
        notifyQueries(1960713806) { database.workflowQueries.workflowForTaskMeta + database.workflowQueries.selectWorkflowsForStore + database.workflowQueries.selectWorkflowForId }
    }

    /**
     * Positional VALUES binds in table column order, so rangeType is parameter 9 and isRemoved is
     * parameter 10, unlike in update. A row that clashes on a key is replaced, not rejected.
     */
    override fun insert(legacyWorkflow: LegacyWorkflow) {
        driver.execute(1615767614, "INSERT OR REPLACE INTO legacyWorkflow VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 12) {
            bindString(1, database.legacyWorkflowAdapter.idAdapter.encode(legacyWorkflow.id))
            bindString(2, legacyWorkflow.key)
            bindString(3, legacyWorkflow.name)
            bindString(4, legacyWorkflow.storeNumber)
            bindDouble(5, legacyWorkflow.min?.toDouble())
            bindDouble(6, legacyWorkflow.max?.toDouble())
            bindString(7, legacyWorkflow.metaJson)
            bindLong(8, if (legacyWorkflow.isUnitsSupported) 1L else 0L)
            bindString(9, legacyWorkflow.rangeType)
            bindLong(10, if (legacyWorkflow.isRemoved) 1L else 0L)
            bindString(11, legacyWorkflow.rootStepId?.let { database.legacyWorkflowAdapter.rootStepIdAdapter.encode(it) })
            bindString(12, legacyWorkflow.inputType)
        }
        notifyQueries(1615767614) { database.workflowQueries.workflowForTaskMeta + database.workflowQueries.selectWorkflowsForStore + database.workflowQueries.selectWorkflowForId }
    }

    /**
     * Uses the generic overload with a mapper that passes the twelve decoded columns straight to
     * the LegacyWorkflow constructor.
     */
    override fun selectWorkflowForId(id: Id): Query<LegacyWorkflow> = selectWorkflowForId(id) { id_, key, name, storeNumber, min, max, metaJson, isUnitsSupported, rangeType, isRemoved, rootStepId, inputType ->
        LegacyWorkflow(
      id_,
      key,
      name,
      storeNumber,
      min,
      max,
      metaJson,
      isUnitsSupported,
      rangeType,
      isRemoved,
      rootStepId,
      inputType
    )
    }

    /**
     * Decodes SELECT * by index, so index 0 is id and index 11 is inputType. A NULL in a column
     * read with !! throws. A flag reads true only when it is exactly 1, so a stored 2 reads false,
     * and doubles are narrowed back to Float.
     */
    fun <T : Any> selectWorkflowForId(id: Id, mapper: (
        id: Id,
        key: String,
        name: String,
        storeNumber: String,
        min: Float?,
        max: Float?,
        metaJson: String?,
        isUnitsSupported: Boolean,
        rangeType: String?,
        isRemoved: Boolean,
        rootStepId: Id?,
        inputType: String?
    ) -> T): Query<T> = SelectWorkflowForIdQuery(id) { cursor ->
        mapper(
            database.legacyWorkflowAdapter.idAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getDouble(4)?.toFloat(),
            cursor.getDouble(5)?.toFloat(),
            cursor.getString(6),
            cursor.getLong(7)!! == 1L,
            cursor.getString(8),
            cursor.getLong(9)!! == 1L,
            cursor.getString(10)?.let { database.legacyWorkflowAdapter.rootStepIdAdapter.decode(it) },
            cursor.getString(11)
        )
    }

    /**
     * Same mapping as selectWorkflowForId, filtered by store. It can yield many rows, or none for
     * an unknown store.
     */
    override fun selectWorkflowsForStore(storeNumber: String): Query<LegacyWorkflow> = selectWorkflowsForStore(storeNumber) { id, key, name, storeNumber_, min, max, metaJson, isUnitsSupported, rangeType, isRemoved, rootStepId, inputType ->
        LegacyWorkflow(
      id,
      key,
      name,
      storeNumber_,
      min,
      max,
      metaJson,
      isUnitsSupported,
      rangeType,
      isRemoved,
      rootStepId,
      inputType
    )
    }

    /**
     * Uses the same positional decoding as the id query, so a change to the table's columns must
     * be made in all three mappers.
     */
    fun <T : Any> selectWorkflowsForStore(storeNumber: String, mapper: (
        id: Id,
        key: String,
        name: String,
        storeNumber: String,
        min: Float?,
        max: Float?,
        metaJson: String?,
        isUnitsSupported: Boolean,
        rangeType: String?,
        isRemoved: Boolean,
        rootStepId: Id?,
        inputType: String?
    ) -> T): Query<T> = SelectWorkflowsForStoreQuery(storeNumber) { cursor ->
        mapper(
            database.legacyWorkflowAdapter.idAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getDouble(4)?.toFloat(),
            cursor.getDouble(5)?.toFloat(),
            cursor.getString(6),
            cursor.getLong(7)!! == 1L,
            cursor.getString(8),
            cursor.getLong(9)!! == 1L,
            cursor.getString(10)?.let { database.legacyWorkflowAdapter.rootStepIdAdapter.decode(it) },
            cursor.getString(11)
        )
    }

    /**
     * Returns the workflow that a task meta points to, built through the default LegacyWorkflow
     * mapper.
     */
    override fun workflowForTaskMeta(id: Id): Query<LegacyWorkflow> = workflowForTaskMeta(id) { id_, key, name, storeNumber, min, max, metaJson, isUnitsSupported, rangeType, isRemoved, rootStepId, inputType ->
        LegacyWorkflow(
      id_,
      key,
      name,
      storeNumber,
      min,
      max,
      metaJson,
      isUnitsSupported,
      rangeType,
      isRemoved,
      rootStepId,
      inputType
    )
    }

    /**
     * The join selects legacyWorkflow.* only, so the cursor has the same twelve columns in the
     * same order as the other two queries.
     */
    fun <T : Any> workflowForTaskMeta(id: Id, mapper: (
        id: Id,
        key: String,
        name: String,
        storeNumber: String,
        min: Float?,
        max: Float?,
        metaJson: String?,
        isUnitsSupported: Boolean,
        rangeType: String?,
        isRemoved: Boolean,
        rootStepId: Id?,
        inputType: String?
    ) -> T): Query<T> = WorkflowForTaskMetaQuery(id) { cursor ->
        mapper(
            database.legacyWorkflowAdapter.idAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getDouble(4)?.toFloat(),
            cursor.getDouble(5)?.toFloat(),
            cursor.getString(6),
            cursor.getLong(7)!! == 1L,
            cursor.getString(8),
            cursor.getLong(9)!! == 1L,
            cursor.getString(10)?.let { database.legacyWorkflowAdapter.rootStepIdAdapter.decode(it) },
            cursor.getString(11)
        )
    }

    /**
     * Passing selectWorkflowForId to the Query base ties this query's listeners to that list,
     * which update and insert notify. The id is captured once, so each id needs its own Query.
     */
    inner class SelectWorkflowForIdQuery<out T : Any>(
        public val id: Id,
        mapper: (SqlCursor) -> T
    ) : Query<T>(selectWorkflowForId, mapper) {
        /**
         * The id goes through the legacyWorkflow id adapter, the same encoding used when rows are
         * inserted, so stored and queried values compare equal.
         */
        override fun execute(): SqlCursor = driver.executeQuery(1741532740, """SELECT * FROM legacyWorkflow
    |WHERE id = ?""".trimMargin(), 1) {
            bindString(1, database.legacyWorkflowAdapter.idAdapter.encode(id))
        }

        override fun toString(): String = "Workflow.sq:selectWorkflowForId"
    }

    inner class SelectWorkflowsForStoreQuery<out T : Any>(
        public val storeNumber: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(selectWorkflowsForStore, mapper) {
        /**
         * storeNumber is bound as a plain string with no adapter, matching how insert stores it.
         */
        override fun execute(): SqlCursor = driver.executeQuery(1686575563, """SELECT * FROM legacyWorkflow
    |WHERE storeNumber =?""".trimMargin(), 1) {
            bindString(1, storeNumber)
        }

        override fun toString(): String = "Workflow.sq:selectWorkflowsForStore"
    }

    inner class WorkflowForTaskMetaQuery<out T : Any>(
        public val id: Id,
        mapper: (SqlCursor) -> T
    ) : Query<T>(workflowForTaskMeta, mapper) {
        /**
         * The result is empty when no taskMeta has this id or when its workflowId matches no
         * workflow.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-1735828881, """
    |SELECT legacyWorkflow.* FROM legacyWorkflow
    |INNER JOIN taskMeta
    |ON legacyWorkflow.id = taskMeta.workflowId
    |WHERE taskMeta.id = ?
    """.trimMargin(), 1) {
            // The parameter belongs to taskMeta, so it is encoded with taskMeta's id adapter and
            // not the workflow's.
            bindString(1, database.taskMetaAdapter.idAdapter.encode(id))
        }

        /**
         * These labels identify the query in logs and debugging output.
         */
        override fun toString(): String = "Workflow.sq:workflowForTaskMeta"
    }
}
