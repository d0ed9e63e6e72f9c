package com.bridabex.users.useCases

import com.bridabex.users.db.usersDatabase
import app.database.User
import app.database.UserSession
import kotlinx.datetime.Clock
import app.users.context.fullName
import kotlin.time.Duration

object UserSessionUseCase {

    /**
     * Replaces any stored user session with a new one for [user]
     * that expires after [userSessionDuration]
     */
    fun createUserSession(user: User, userSessionDuration: Duration): UserSession {
        // Clearing first leaves at most one stored session after the insert, so selectSession only
        // ever sees the newest one.
        usersDatabase.userSessionQueries.removeAllSessions()
        // Start and expiry read the clock separately, so expiry can land slightly later than start
        // plus the duration.
        val userSession = UserSession(
            "LastUserSession",
            Clock.System.now(),
            Clock.System.now().plus(userSessionDuration),
            user.fullName,
            user.id
        )
        usersDatabase.userSessionQueries.insertSession(userSession)
        return userSession
    }

    /**
     * Returns the query selecting the stored user session
     */
    fun getUserSession() = usersDatabase.userSessionQueries.selectSession()

    /**
     * Remove all user sessions
     */
    fun removeAllUserSessions() = usersDatabase.userSessionQueries.removeAllSessions()
}
