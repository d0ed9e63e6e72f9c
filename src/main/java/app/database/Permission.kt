/*
 * Holds one permission row, like a module row but without a description, and renders it as an
 * indented multi-line listing.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

public data class Permission(
  public val id: Int,
  public val name: String,
  public val createdBy: String?,
  public val createdAt: Instant,
  public val lastUpdatedBy: String?,
  public val lastUpdatedAt: Instant,
  public val isRemoved: Boolean
) {
  /**
   * trimMargin drops the indentation and pipe before each line, so the text starts at the type
   * name and bracket.
   */
  override fun toString(): String = """
  |Permission [
  |  id: $id
  |  name: $name
  |  createdBy: $createdBy
  |  createdAt: $createdAt
  |  lastUpdatedBy: $lastUpdatedBy
  |  lastUpdatedAt: $lastUpdatedAt
  |  isRemoved: $isRemoved
  |]
  """.trimMargin()

  public class Adapter(
    public val createdAtAdapter: ColumnAdapter<Instant, Double>,
    public val lastUpdatedAtAdapter: ColumnAdapter<Instant, Double>
  )
}
