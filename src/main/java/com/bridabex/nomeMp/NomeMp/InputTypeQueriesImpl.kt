/*
 * Stores and reads inputType rows through a SQLDelight SqlDriver, converting between InputType and
 * SQL columns. Ids go through database.inputTypeAdapter.idAdapter: encoded to strings on write,
 * decoded on read. Each write (insert and update) calls notifyQueries with the selectByStore and
 * selectById lists, so queries built by the two select methods are re-run. Each select has a
 * generic mapper form and an InputType overload. All reads take columns 0 to 8 by position, so the
 * table's column order must match the nine-value INSERT.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.data.InputTypeQueries
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

internal class InputTypeQueriesImpl(
    private val database: TempSharedDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), InputTypeQueries {
    /**
     * A row with the same unique key is replaced rather than rejected, so calling this twice with
     * one id leaves a single row.
     */
    override fun insert(inputType: InputType) {
    // Placeholders are bound by position in table column order, so inserting a column in the
    // schema shifts every index below.
    driver.execute(-1934836045, """INSERT OR REPLACE INTO inputType VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
    bindString(1, database.inputTypeAdapter.idAdapter.encode(inputType.id))
    bindString(2, inputType.key)
    bindString(3, inputType.storeNumber)
    bindString(4, inputType.name)
    bindString(5, inputType.primitiveType)
    bindString(6, inputType.uom)
    bindDouble(7, inputType.minValue)
    bindDouble(8, inputType.maxValue)
    // Null stays null; for example, 2 is bound as 2L and read back as 2 by the selects.
    bindLong(9, inputType.decimalPlaces?.toLong())
    }
    // Re-run every live query that reads the inputType table
    notifyQueries(-1934836045) { database.inputTypeQueries.selectByStore + database.inputTypeQueries.selectById }
    }

    /**
     * Live queries that notifyQueries reaches for this select; each SelectByStoreQuery is created
     * with this list.
     */
    internal val selectByStore: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Every column except the last three is read with a non-null assertion, so a NULL in any of
     * them throws while mapping.
     */
    public fun <T : Any> selectByStore(storeNumber: String, mapper: (
        id: Id,
        key: String,
        storeNumber: String,
        name: String,
        primitiveType: String,
        uom: String,
        minValue: Double?,
        maxValue: Double?,
        decimalPlaces: Int?,
    ) -> T): Query<T> = SelectByStoreQuery(storeNumber) { cursor ->
        mapper(
            database.inputTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getDouble(6),
            cursor.getDouble(7),
            cursor.getLong(8)?.toInt()
        )
    }

    /**
     * The trailing underscore keeps the lambda parameter from shadowing the storeNumber argument.
     */
    override fun selectByStore(storeNumber: String): Query<InputType> = selectByStore(storeNumber) { id, key, storeNumber_, name, primitiveType, uom, minValue, maxValue, decimalPlaces ->
      InputType(id, key, storeNumber_, name, primitiveType, uom, minValue, maxValue, decimalPlaces)
    }

    private inner class SelectByStoreQuery<out T : Any>(
        public val storeNumber: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(selectByStore, mapper) {
        /**
         * The query is not run on creation; it runs each time the Query is executed or re-run
         * after a write.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-1681022732, """SELECT * FROM inputType WHERE storeNumber = ?""", 1) {
            bindString(1, storeNumber)
        }

        override fun toString(): String = "InputType.sq:selectByStore"
    }

    /**
     * Key and storeNumber are never changed here, and id is bound last because it fills the WHERE
     * placeholder.
     */
    override fun update(
      name: String,
      primitiveType: String,
      uom: String,
      minValue: Double?,
      maxValue: Double?,
      decimalPlaces: Int?,
      id: Id,
    ) {
        driver.execute(-1589889853, """
        |UPDATE inputType
        |SET name = ?, primitiveType = ?, uom = ?, minValue = ?, maxValue = ?, decimalPlaces = ?
        |WHERE id = ?
        """.trimMargin(), 7) {
            bindString(1, name)
            bindString(2, primitiveType)
            bindString(3, uom)
            bindDouble(4, minValue)
            bindDouble(5, maxValue)
            bindLong(6, decimalPlaces?.toLong())
            bindString(7, database.inputTypeAdapter.idAdapter.encode(id))
        }
        // The notification fires even when no row matched the id.
        notifyQueries(-1589889853) { database.inputTypeQueries.selectByStore + database.inputTypeQueries.selectById }
    }

    /**
     * Listener list for selectById queries, filled the same way as selectByStore.
     */
    internal val selectById: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Mapping is the same as in selectByStore; a read Long outside Int range is truncated by
     * toInt.
     */
    public fun <T : Any> selectById(id: Id, mapper: (
        id: Id,
        key: String,
        storeNumber: String,
        name: String,
        primitiveType: String,
        uom: String,
        minValue: Double?,
        maxValue: Double?,
        decimalPlaces: Int?,
    ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
        mapper(
            database.inputTypeAdapter.idAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getDouble(6),
            cursor.getDouble(7),
            cursor.getLong(8)?.toInt()
        )
    }

    override fun selectById(id: Id): Query<InputType> = selectById(id) { id_, key, storeNumber, name, primitiveType, uom, minValue, maxValue, decimalPlaces ->
      InputType(id_, key, storeNumber, name, primitiveType, uom, minValue, maxValue, decimalPlaces)
    }

    private inner class SelectByIdQuery<out T : Any>(
        public val id: Id,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(selectById, mapper) {
        /**
         * The id is encoded the same way as on insert, so lookups match only ids stored through
         * this adapter.
         */
        override fun execute(): SqlCursor = driver.executeQuery(969774568, """SELECT * FROM inputType WHERE id = ?""", 1) {
            bindString(1, database.inputTypeAdapter.idAdapter.encode(id))
        }

        override fun toString(): String = "InputType.sq:selectById"
    }
}
