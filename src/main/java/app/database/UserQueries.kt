/*
 * Declares the user queries on Transacter; selects filter by id, an id collection or storeNumber
 * and return Queries that run only when executed.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface UserQueries : Transacter {
  public fun selectUser(id: Id): Query<User>

  public fun selectById(id: Collection<Id>): Query<User>

  public fun selectByName(
    storeNumber: String,
    firstName: String,
    lastName: String,
  ): Query<User>

  public fun selectExisting(storeNumber: String): Query<User>

  /**
   * Unlike the other selects, this yields only Id values rather than whole User rows.
   */
  public fun selectAllUserIds(storeNumber: String): Query<Id>

  public fun selectAll(storeNumber: String): Query<User>

  public fun unsyncedUsers(
    storeNumber: String,
    modifiedAfter: Instant,
    type: Int,
  ): Query<User>

  public fun insertUser(user: User)

  /**
   * Takes every User field except key as an argument, with id last, so key cannot be changed
   * through this call.
   */
  public fun update(
    firstName: String,
    lastName: String,
    employeeId: String?,
    storeNumber: String,
    type: Int,
    isRemoved: Boolean,
    createdDate: Instant,
    updatedDate: Instant,
    pin: String,
    roleType: Int,
    id: Id,
  )

  public fun removeUser(updatedDate: Instant, id: Id)
}
