/*
 * Stores, clears and lists user sessions through a SqlDriver, with both dates encoded as doubles
 * and the optional user id encoded to text by the database's userSession adapters. insertSession
 * and removeAllSessions each notify the queries held in the selectSession and sessionOfUser lists
 * after writing. selectSession builds a Query tied to the selectSession list that decodes each row
 * back into a UserSession.
 */
package com.bridabex.users.users

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.bridabex.delightUtils.Id
import app.database.UserSession
import app.database.UserSessionQueries
import kotlinx.datetime.Instant

internal class UserSessionQueriesImpl(
  private val database: UsersDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UserSessionQueries {
  /**
   * Listener list for selectSession queries; both writes below notify it so session reads refresh.
   */
  internal val selectSession: MutableList<Query<*>> = copyOnWriteList()

  internal val sessionOfUser: MutableList<Query<*>> = copyOnWriteList()

  override fun insertSession(userSession: UserSession) {
    driver.execute(-432113196,
      """INSERT OR REPLACE INTO userSession VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, userSession.key)
      bindDouble(2, database.userSessionAdapter.creationDateAdapter.encode(userSession.creationDate))
      bindDouble(3, database.userSessionAdapter.expiryDateAdapter.encode(userSession.expiryDate))
      bindString(4, userSession.userName)
      // A null userId binds SQL NULL; only a present id is passed through the adapter.
      bindString(5, userSession.userId?.let(database.userSessionAdapter.userIdAdapter::encode))
    }
    notifyQueries(-432113196) { database.userSessionQueries.selectSession + database.userSessionQueries.sessionOfUser }
  }

  override fun removeAllSessions() {
    // Deletes every row and takes no parameters, hence the bind count of 0.
    driver.execute(-1851690255, """DELETE FROM userSession""", 0)
    notifyQueries(-1851690255) { database.userSessionQueries.selectSession + database.userSessionQueries.sessionOfUser }
  }

  /**
   * Reads columns 0 to 4 in table order; a null key, date or userName makes the !! throw, while a
   * null userId column maps to null.
   */
  fun <T : Any> selectSession(mapper: (
    key: String,
    creationDate: Instant,
    expiryDate: Instant,
    userName: String,
    userId: Id?,
  ) -> T): Query<T> = Query(802850353, selectSession, driver, "UserSession.sq",
      "selectSession", """SELECT * FROM userSession""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.userSessionAdapter.creationDateAdapter.decode(cursor.getDouble(1)!!),
      database.userSessionAdapter.expiryDateAdapter.decode(cursor.getDouble(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)?.let(database.userSessionAdapter.userIdAdapter::decode)
    )
  }

  override fun selectSession(): Query<UserSession> = selectSession { key, creationDate,
      expiryDate, userName, userId ->
    UserSession(
      key,
      creationDate,
      expiryDate,
      userName,
      userId
    )
  }
}
