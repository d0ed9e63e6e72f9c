package app.workflow.store

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Lets callers write WorkflowDatabase2.Schema, as with the other generated databases.
 */
public val WorkflowDatabase2.Companion.Schema: SqlDriver.Schema
  get() = WorkflowDatabase2Impl.Schema

/**
 * Lets callers write WorkflowDatabase2(driver, adapter); every call builds a new database on that
 * driver.
 */
public operator fun WorkflowDatabase2.Companion.invoke(
  driver: SqlDriver,
  mediaEntityAdapter: MediaEntity.Adapter,
): WorkflowDatabase2 = WorkflowDatabase2Impl(driver, mediaEntityAdapter)

private class WorkflowDatabase2Impl(
  driver: SqlDriver,
  internal val mediaEntityAdapter: MediaEntity.Adapter,
) : TransacterImpl(driver), WorkflowDatabase2 {
  override val mediaEntityQueries: MediaEntityQueriesImpl = MediaEntityQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE mediaEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    localRelativePath TEXT NOT NULL,
          |    updatedDate TEXT NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    isUploaded INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
    }
  }
}

private class MediaEntityQueriesImpl(
  private val database: WorkflowDatabase2Impl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), MediaEntityQueries {
  /**
   * A row with an existing id is replaced whole; the binding order follows the CREATE TABLE
   * column order.
   */
  override fun insert(mediaEntity: MediaEntity) {
    driver.execute(null, """
        |INSERT OR REPLACE INTO mediaEntity
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindString(1, mediaEntity.id)
      bindString(2, mediaEntity.localRelativePath)
      bindString(3, database.mediaEntityAdapter.updatedDateAdapter.encode(mediaEntity.updatedDate))
      bindLong(4, if (mediaEntity.isDeleted) 1L else 0L)
      bindLong(5, if (mediaEntity.isUploaded) 1L else 0L)
    }
  }

  override fun delete(id: String) {
    driver.execute(null, """
        |DELETE FROM mediaEntity
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindString(1, id)
    }
  }

  override fun setMediaUploaded(id: String) {
    driver.execute(null, """
        |UPDATE mediaEntity
        |SET isUploaded = 1
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindString(1, id)
    }
  }
}
