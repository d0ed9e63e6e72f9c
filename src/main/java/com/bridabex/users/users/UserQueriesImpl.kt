/*
 * Reads and writes rows of the user table through a SqlDriver and turns each row into a User or a
 * caller-mapped value. Each select method wraps its SQL in a private Query subclass, which
 * registers in one of the seven listener lists declared at the top of the class. The insert,
 * update and remove methods run their statement and then notify all seven lists, so every live
 * query can re-run and see the change. Ids and the two dates pass through database.userAdapter on
 * the way in and out, and the dates are stored as doubles.
 */
package com.bridabex.users.users

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.bridabex.delightUtils.Id
import app.database.User
import app.database.UserQueries
import kotlinx.datetime.Instant

/**
 * Gets row-to-object mapping and change notification from TransacterImpl and the UserQueries
 * interface; the database reference provides the column adapters and the listener lists that
 * writes notify.
 */
internal class UserQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UserQueries {
  /**
   * Each list holds the live queries of one select kind, and notifyQueries reads these lists after
   * a write. Copy-on-write lets notification iterate a list while queries are added to it or
   * removed from it.
   */
  internal val selectUser: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectExisting: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByName: MutableList<Query<*>> = copyOnWriteList()

  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllUserIds: MutableList<Query<*>> = copyOnWriteList()

  internal val unsyncedUsers: MutableList<Query<*>> = copyOnWriteList()

  /**
   * INSERT OR REPLACE follows SQLite semantics: a row that clashes on a unique or primary key is
   * replaced rather than raising an error, so the same call both creates and overwrites a user.
   */
  override fun insertUser(user: User): Unit {
    driver.execute(
	  -1034536723,
	  """INSERT OR REPLACE INTO user VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
	  12
	) {
      // VALUES is positional, so these twelve binds must follow the table's column order, which is
      // the same order the select mappers read from indexes 0 to 11.
      bindString(1, database.userAdapter.idAdapter.encode(user.id))
      bindString(2, user.key)
      bindString(3, user.firstName)
      bindString(4, user.lastName)
      bindString(5, user.employeeId)
      bindString(6, user.storeNumber)
      bindLong(7, user.type.toLong())
      // Booleans are stored as 1 or 0, and the mappers read back true only for exactly 1.
      bindLong(8, if (user.isRemoved) 1L else 0L)
      // The dates go through their own adapters and are bound as doubles, so the comparison in
      // unsyncedUsers works on these encoded values.
      bindDouble(9, database.userAdapter.createdDateAdapter.encode(user.createdDate))
      bindDouble(10, database.userAdapter.updatedDateAdapter.encode(user.updatedDate))
      bindString(11, user.pin)
      bindLong(12, user.roleType.toLong())
    }
    // Every select list is notified, not only those whose rows changed, because a replaced row can
    // move between stores or change its removed flag.
    notifyQueries(-1034536723) {
	  database.userQueries.selectByName + database.userQueries.selectAll + database.userQueries.selectAllUserIds + database.userQueries.selectById +
	  database.userQueries.selectUser + database.userQueries.selectExisting + database.userQueries.unsyncedUsers
	}
  }

  /**
   * Soft delete: the row stays in the table with isRemoved set, so selectAll, selectById,
   * selectUser and selectAllUserIds still return it, while selectExisting and selectByName skip
   * it.
   */
  override fun removeUser(updatedDate: Instant, id: Id): Unit {
    driver.execute(
	  -902131400,
	  """
	  |UPDATE user
	  |SET isRemoved = 1, updatedDate = ?
	  |WHERE id = ?""".trimMargin(),
	  2
	) {
      // Setting updatedDate at the same time lets unsyncedUsers return the removed row when
      // modifiedAfter is earlier than the new date.
      bindDouble(1, database.userAdapter.updatedDateAdapter.encode(updatedDate))
      bindString(2, database.userAdapter.idAdapter.encode(id))
    }
    notifyQueries(-902131400) {
	  database.userQueries.selectByName + database.userQueries.selectAll + database.userQueries.selectAllUserIds + database.userQueries.selectById +
	  database.userQueries.selectUser + database.userQueries.selectExisting + database.userQueries.unsyncedUsers
	}
  }

  /**
   * Convenience form that passes a mapper building a User from the twelve decoded columns.
   */
  override fun selectUser(id: Id): Query<User> = selectUser(id) { id_, key, firstName, lastName, employeeId, storeNumber, type, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id_,
	  key,
	  firstName,
	  lastName,
	  employeeId,
	  storeNumber,
	  type,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  /**
   * The cursor is read by position, so index 0 is id and index 11 is roleType, in SELECT * order.
   * Every column except employeeId at index 4 uses !!, so a null in any other column throws when
   * the row is mapped. The Long-to-Int conversions keep only the low 32 bits.
   */
  fun <T : Any> selectUser(id: Id, mapper: (
    id: Id,
    key: String,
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
  ) -> T): Query<T> = SelectUserQuery(id) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * Returns every user of the store, including rows with isRemoved set.
   */
  override fun selectAll(storeNumber: String): Query<User> = selectAll(storeNumber) { id, key, firstName, lastName, employeeId, storeNumber_, type, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id,
	  key,
	  firstName,
	  lastName,
	  employeeId,
	  storeNumber_,
	  type,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  fun <T : Any> selectAll(storeNumber: String, mapper: (
    id: Id,
    key: String,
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
  ) -> T): Query<T> = SelectAllQuery(storeNumber) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * Same row shape as selectAll, but the query underneath drops rows whose isRemoved is not 0.
   */
  override fun selectExisting(storeNumber: String): Query<User> = selectExisting(storeNumber) { id, key, firstName, lastName, employeeId, storeNumber_, type, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id,
	  key,
	  firstName,
	  lastName,
	  employeeId,
	  storeNumber_,
	  type,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  fun <T : Any> selectExisting(storeNumber: String, mapper: (
    id: Id,
    key: String,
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
  ) -> T): Query<T> = SelectExistingQuery(storeNumber) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * The outer firstName and lastName are the filter values; the lambda's firstName_ and lastName_
   * are the values read from each row, renamed to avoid shadowing.
   */
  override fun selectByName(
    storeNumber: String,
    firstName: String,
    lastName: String,
  ): Query<User> = selectByName(storeNumber, firstName, lastName) { id, key, firstName_, lastName_, employeeId, storeNumber_, type, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id,
	  key,
	  firstName_,
	  lastName_,
	  employeeId,
	  storeNumber_,
	  type,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  fun <T : Any> selectByName(
    storeNumber: String,
    firstName: String,
    lastName: String,
    mapper: (
      id: Id,
      key: String,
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
    ) -> T,
  ): Query<T> = SelectByNameQuery(storeNumber, firstName, lastName) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * Takes a collection of ids and returns the matching rows in whatever order the database yields
   * them; ids with no row are simply absent from the result.
   */
  override fun selectById(id: Collection<Id>): Query<User> = selectById(id) { id_, key, firstName, lastName, employeeId, storeNumber, type, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id_,
	  key,
	  firstName,
	  lastName,
	  employeeId,
	  storeNumber,
	  type,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  fun <T : Any> selectById(id: Collection<Id>, mapper: (
    id: Id,
    key: String,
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
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * Reads only column 0, so the mapper decodes just the id and ignores the rest of the row.
   */
  override fun selectAllUserIds(storeNumber: String): Query<Id> =
      SelectAllUserIdsQuery(storeNumber) { cursor ->
    database.userAdapter.idAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * The strict greater-than in the query means a row whose updatedDate equals modifiedAfter is
   * left out: if both encode to 100.0, that row is not returned.
   */
  override fun unsyncedUsers(
    storeNumber: String,
    modifiedAfter: Instant,
    type: Int,
  ): Query<User> = unsyncedUsers(storeNumber, modifiedAfter, type) { id, key, firstName, lastName, employeeId, storeNumber_, type_, isRemoved, createdDate, updatedDate, pin, roleType ->
    User(
	  id,
	  key,
	  firstName,
	  lastName,
	  employeeId,
	  storeNumber_,
	  type_,
	  isRemoved,
	  createdDate,
	  updatedDate,
	  pin,
	  roleType
	)
  }

  fun <T : Any> unsyncedUsers(
    storeNumber: String,
    modifiedAfter: Instant,
    type: Int,
    mapper: (
      id: Id,
      key: String,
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
    ) -> T,
  ): Query<T> = UnsyncedUsersQuery(storeNumber, modifiedAfter, type) { cursor ->
    mapper(
	  database.userAdapter.idAdapter.decode(cursor.getString(0)!!),
	  cursor.getString(1)!!,
	  cursor.getString(2)!!,
	  cursor.getString(3)!!,
	  cursor.getString(4),
	  cursor.getString(5)!!,
	  cursor.getLong(6)!!.toInt(),
	  cursor.getLong(7)!! == 1L,
	  database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!),
	  database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!),
	  cursor.getString(10)!!,
	  cursor.getLong(11)!!.toInt()
	)
  }

  /**
   * Overwrites every column except key. If no row has this id, nothing changes, but the listeners
   * are still notified.
   */
  override fun update(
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
  ): Unit {
    // The WHERE id placeholder comes last in the SQL, so id is bound at index 11 after the ten SET
    // values.
    driver.execute(
	  637935634,
	  """
	  |UPDATE user
	  |SET firstName = ?,
	  |lastName = ?,
	  |employeeId = ?,
	  |storeNumber = ?,
	  |type = ?,
	  |isRemoved = ?,
	  |createdDate = ?,
	  |updatedDate = ?,
	  |pin = ?,
	  |roleType = ?
	  |WHERE id = ?""".trimMargin(),
	  11
	) {
      bindString(1, firstName)
      bindString(2, lastName)
      // employeeId may be null and is bound as SQL NULL, matching the nullable read at cursor
      // index 4.
      bindString(3, employeeId)
      bindString(4, storeNumber)
      bindLong(5, type.toLong())
      bindLong(6, if (isRemoved) 1L else 0L)
      bindDouble(7, database.userAdapter.createdDateAdapter.encode(createdDate))
      bindDouble(8, database.userAdapter.updatedDateAdapter.encode(updatedDate))
      bindString(9, pin)
      bindLong(10, roleType.toLong())
      bindString(11, database.userAdapter.idAdapter.encode(id))
    }
    // The same integer as the execute call above it, and the same full set of lists as the other
    // write methods.
    notifyQueries(637935634) {
	  database.userQueries.selectByName + database.userQueries.selectAll + database.userQueries.selectAllUserIds + database.userQueries.selectById +
	  database.userQueries.selectUser + database.userQueries.selectExisting + database.userQueries.unsyncedUsers
	}
  }

  /**
   * The id is stored in the query object, so each re-execution after a notification binds the same
   * value again.
   */
  private inner class SelectUserQuery<out T : Any>(
    val id: Id,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectUser, mapper) {
    /**
     * execute runs the SELECT each time the query's results are requested, so a refresh after a
     * notification reads current rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
	  638308784,
	  """
	  |SELECT * FROM user
	  |WHERE id = ?
	  """.trimMargin(),
	  1
	) {
      bindString(1, database.userAdapter.idAdapter.encode(id))
    }

    /**
     * This label is what the query shows when printed or logged.
     */
    override fun toString(): String = "User.sq:selectUser"}

  /**
   * Registers in the selectAll list, so the write methods reach it through database.userQueries.
   */
  private inner class SelectAllQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAll, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
	  -256523492,
	  """
	  |SELECT * FROM user
	  |WHERE storeNumber = ?
	  """.trimMargin(),
	  1
	) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "User.sq:selectAll"}

  /**
   * Differs from SelectAllQuery only in the extra isRemoved = 0 condition.
   */
  private inner class SelectExistingQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectExisting, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
	  1156554992,
	  """
	  |SELECT * FROM user
	  |WHERE storeNumber = ?
	  |AND isRemoved = 0
	  """.trimMargin(),
	  1
	) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "User.sq:selectExisting"}

  /**
   * Matches names exactly as bound, using the database's string comparison, and only among rows
   * not marked removed.
   */
  private inner class SelectByNameQuery<out T : Any>(
    val storeNumber: String,
    val firstName: String,
    val lastName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
	  -1304692697,
	  """
	  |SELECT * FROM user
	  |WHERE storeNumber = ?
	  |AND firstName = ?
	  |AND lastName = ?
	  |AND isRemoved = 0
	  """.trimMargin(),
	  3
	) {
      bindString(1, storeNumber)
      bindString(2, firstName)
      bindString(3, lastName)
    }

    override fun toString(): String = "User.sq:selectByName"}

  /**
   * The IN list changes size with the collection, so the SQL text is rebuilt on every execute.
   */
  private inner class SelectByIdQuery<out T : Any>(
    val id: Collection<Id>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectById, mapper) {
    override fun execute(): SqlCursor {
      // createArguments builds the placeholder group for the IN clause, with one placeholder for
      // each id.
      val idsIndexes = createArguments(count = id.size)
      // A null identifier is passed because the SQL text depends on the id count, so no single
      // cached statement can serve every call.
      return driver.executeQuery(
		null,
		"""
		|SELECT * FROM user
		|WHERE id IN $idsIndexes
		""".trimMargin(),
		id.size
	  ) {
        // Placeholders are 1-based: for three ids, the loop binds indexes 1, 2 and 3 in the
        // collection's iteration order.
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, database.userAdapter.idAdapter.encode(id_))
        }
      }
    }

    override fun toString(): String = "User.sq:selectById"
  }

  /**
   * Selects only the id column, which is why its mapper reads index 0 alone.
   */
  private inner class SelectAllUserIdsQuery<out T : Any>(
    val storeNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllUserIds, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
	  99416113,
	  """
	  |SELECT id FROM user
	  |WHERE storeNumber = ?
	  """.trimMargin(),
	  1
	) {
      bindString(1, storeNumber)
    }

    override fun toString(): String = "User.sq:selectAllUserIds"}

  /**
   * Holds all three filter values for re-execution, with type compared to the stored integer
   * column.
   */
  private inner class UnsyncedUsersQuery<out T : Any>(
    val storeNumber: String,
    val modifiedAfter: Instant,
    val type: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(unsyncedUsers, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
	  1888582156,
	  """
	  |SELECT * FROM user
	  |WHERE storeNumber = ?
	  |AND updatedDate > ?
	  |AND type = ?
	  """.trimMargin(),
	  3
	) {
      bindString(1, storeNumber)
      // modifiedAfter is encoded with the same adapter used to write updatedDate, so both sides of
      // the greater-than comparison use the same double representation.
      bindDouble(2, database.userAdapter.updatedDateAdapter.encode(modifiedAfter))
      bindLong(3, type.toLong())
    }

    override fun toString(): String = "User.sq:unsyncedUsers"}
}
