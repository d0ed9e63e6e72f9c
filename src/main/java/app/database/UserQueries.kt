package app.database

import a3.b
import a3.e_2
import com.bridabex.delightUtils.Id
import i6.c_2

public interface UserQueries : e_2 {
  public fun selectUser(id: Id): b<User>

  /**
   * Takes a collection so several users are fetched in one call.
   */
  public fun selectById(id: Collection<Id>): b<User>

  public fun selectByName(
    storeNumber: String,
    firstName: String,
    lastName: String,
  ): b<User>

  public fun selectExisting(storeNumber: String): b<User>

  public fun selectAllUserIds(storeNumber: String): b<Id>

  public fun selectAll(storeNumber: String): b<User>

  /**
   * unsyncedUsers requires all three filters: store, the modifiedAfter cutoff and type.
   */
  public fun unsyncedUsers(
    storeNumber: String,
    modifiedAfter: c_2,
    type: Int,
  ): b<User>

  public fun insertUser(user: User)

  /**
   * employeeId must be non-null here, although User allows null.
   */
  public fun update(
    key: String,
    firstName: String,
    lastName: String,
    employeeId: String,
    type: Int,
    removed: Boolean,
    createdDate: c_2,
    updatedDate: c_2,
    pin: String,
    roleType: Int,
    id: Id,
  )

  public fun removeUser(updatedDate: c_2, id: Id)
}
