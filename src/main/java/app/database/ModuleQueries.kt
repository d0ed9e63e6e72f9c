/*
 * Declares reads and writes for module rows, usable within Transacter transactions.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

public interface ModuleQueries : Transacter {
  /**
   * Matches rows whose id is in the collection and builds each result through the mapper instead
   * of Module.
   */
  public fun <T : Any> selectById(id: Collection<Int>, mapper: (
    id: Int,
    name: String,
    description: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean
  ) -> T): Query<T>

  public fun selectById(id: Collection<Int>): Query<Module>

  public fun insert(module: Module)

  /**
   * Sets every column on the row matching id, which is the last argument.
   */
  public fun update(
    name: String,
    description: String,
    createdBy: String?,
    createdAt: Instant,
    lastUpdatedBy: String?,
    lastUpdatedAt: Instant,
    isRemoved: Boolean,
    id: Int
  )
}
