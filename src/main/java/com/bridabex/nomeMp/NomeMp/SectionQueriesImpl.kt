/*
 * Maps the section table to SQLDelight calls: delete, insert and update run SQL through the
 * driver, and the select methods return lazy Query objects that map each cursor row to a
 * caller-chosen type. Ids and checklist ids are encoded to strings through the section adapters
 * before binding and decoded on read. Every query object adds itself to one of the three listener
 * lists below. Each write then calls notifyQueries with the lists whose results it may change, so
 * live queries re-run.
 */
package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.TransacterImpl
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.SectionQueries
import app.concurrent.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

internal class SectionQueriesImpl(
    private val database: TempSharedDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), SectionQueries {
  /**
   * Listener lists: each Query subclass passes one of these to its superclass constructor, and
   * writes pass them, joined with +, to notifyQueries.
   */
  internal val selectSectionForStore: MutableList<Query<*>> = copyOnWriteList()

  internal val selectSection: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForChecklist: MutableList<Query<*>> = copyOnWriteList()

  public override fun delete(id: Id) {
    driver.execute(  -960370906, """
    |DELETE FROM section
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, database.sectionAdapter.idAdapter.encode(id))
    }
    // Besides the three section lists, delete also notifies three task-meta query lists; insert
    // and update do not notify those lists.
    notifyQueries(-960370906, {database.sectionTaskMetaQueries.selectFromTaskMeta +
            database.sectionQueries.selectForChecklist +
            database.sectionQueries.selectSection + database.sectionQueries.selectSectionForStore +
            database.sectionTaskMetaQueries.select +
            database.sectionTaskMetaQueries.selectForStore})
  }

  public override fun insert(section: Section) {
    // OR REPLACE makes a row whose key conflicts overwrite the existing one. The values are
    // positional, so the binding order must follow the table's column order.
    driver.execute(  -808704972, """
    |INSERT OR REPLACE INTO section VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, database.sectionAdapter.idAdapter.encode(section.id))
      bindString(2, section.key)
      bindString(3, section.storeNumber)
      bindString(4, section.name)
      // A null displayOrder binds NULL; otherwise the Int is widened to Long.
      bindLong(5, section.displayOrder?.toLong())
      bindString(6, database.sectionAdapter.checklistIdAdapter.encode(section.checklistId))
    }
    notifyQueries(-808704972, {database.sectionQueries.selectForChecklist +
            database.sectionQueries.selectSection + database.sectionQueries.selectSectionForStore})
  }

  /**
   * Columns are read by index from SELECT *, in the order id, key, storeNumber, name,
   * displayOrder, checklistId. The !! operator throws if any non-null column comes back NULL.
   * toInt keeps only the low 32 bits, so a stored 4294967297 maps to 1.
   */
  public fun <T : Any> selectSection(id: Id, mapper: (
    Id,
    key: String,
    storeNumber: String,
    name: String,
    displayOrder: Int?,
    checklistId: Id
  ) -> T): Query<T> = SelectSectionQuery(id) { cursor ->
    mapper(
      database.sectionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      database.sectionAdapter.checklistIdAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Builds Section values by passing the Section constructor as the mapper to the generic
   * overload.
   */
  public override fun selectSection(id: Id): Query<Section> = selectSection(id) {
      id_, key, storeNumber, name, displayOrder, checklistId ->
    Section(
      id_,
      key,
      storeNumber,
      name,
      displayOrder,
      checklistId
    )
  }

  public fun <T : Any> selectSectionForStore(storeNumber: String, mapper: (
    Id,
    key: String,
    storeNumber: String,
    name: String,
    displayOrder: Int?,
    checklistId: Id
  ) -> T): Query<T> = SelectSectionForStoreQuery(storeNumber) { cursor ->
    mapper(
      database.sectionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      database.sectionAdapter.checklistIdAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * The lambda parameter is named storeNumber_ so it does not shadow the method's own storeNumber
   * argument.
   */
  public override fun selectSectionForStore(storeNumber: String): Query<Section> =
      selectSectionForStore(storeNumber) {
      id, key, storeNumber_, name, displayOrder, checklistId ->
    Section(
      id,
      key,
      storeNumber_,
      name,
      displayOrder,
      checklistId
    )
  }

  /**
   * Only name, displayOrder and checklistId change; key and storeNumber stay as stored. The id
   * comes last to match the final placeholder.
   */
  public override fun update(
    name: String,
    displayOrder: Int?,
    checklistId: Id,
    id: Id
  ) {
    driver.execute(  -463758780, """
    |UPDATE section
    |SET name = ?, displayOrder = ?, checklistId = ?
    |WHERE id = ?
    """.trimMargin(), 4) {
      bindString(1, name)
      bindLong(2, displayOrder?.toLong())
      bindString(3, database.sectionAdapter.checklistIdAdapter.encode(checklistId))
      bindString(4, database.sectionAdapter.idAdapter.encode(id))
    }
    notifyQueries(-463758780, {database.sectionQueries.selectForChecklist +
            database.sectionQueries.selectSection + database.sectionQueries.selectSectionForStore})
  }

  /**
   * Runs the bound id lookup again each time execute is called, so re-executed results reflect
   * later writes.
   */
  private inner class SelectSectionQuery<out T : Any>(
    public val id: Id,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectSection, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(
        -117138322,
        """
        |SELECT * FROM section
        |WHERE section.id = ?
        """.trimMargin(),
        1) {
      bindString(1, database.sectionAdapter.idAdapter.encode(id))
    }
    public override fun toString(): String = "Section.sq:selectSection"
  }

  /**
   * Matches storeNumber as plain text with no adapter, so a store can yield zero or many rows.
   */
  private inner class SelectSectionForStoreQuery<out T : Any>(
    public val storeNumber: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectSectionForStore, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(
        1019659302,
        """
        |SELECT * FROM section
        |WHERE storeNumber = ?
        """.trimMargin(),
        1) {
      bindString(1, storeNumber)
    }
    public override fun toString(): String = "Section.sq:selectSectionForStore"
  }

  private inner class SelectForChecklistQuery<out T : Any> protected constructor(
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForChecklist, mapper) {
    /**
     * execute reads this property, so it must be assigned first. Reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    public lateinit var checklistId: Id
      private set

    public override fun execute(): SqlCursor = driver.executeQuery(
        -809392396,
        """
        |SELECT * FROM section
        |WHERE checklistId =?
        """.trimMargin(),
        1) {
      bindString(1, database.sectionAdapter.checklistIdAdapter.encode(checklistId))
    }

    public override fun toString(): String = "Section.sq:selectForChecklist"
  }
}
