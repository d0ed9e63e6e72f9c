package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import time.Instant

public interface ModuleQueries : Transacter {
  public fun selectById(id: Collection<Int>): Query<Module>

  public fun insert(module: Module)

  /**
   * id goes last and picks the row; every other column must be supplied in full.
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
