/*
 * Stores each store's temp-session day settings in the local database. In Nome login mode it sends
 * edits to the server first. enableDisableTempSessions is the only write path:
 * Dependencies.isNomeLoginMode chooses server-then-local or local-only. Both routes end in
 * updateDaysAndNotify, which writes the day rows. The other functions are synchronous reads that
 * query by store number and return all matching rows as a list.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.EnableDisableTempSessionsRequest
import com.bridabex.nomeMp.api.NomeApiStatus
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.TempSessionDays
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2 as Result

object TempingSessionsUseCase {
    /**
     * Returns Success(Unit) or Failure(Unit). Failure happens only in the login-mode branch, when
     * the API call does not report Succeeded.
     */
    suspend fun enableDisableTempSessions(
        editedTempSessionDays: List<TempSessionDays>,
        storeNumber: String
    ): Result<Unit, Unit> {
        return useCaseContext {
            // The mode flag is read once per call, so the whole edit follows one branch.
            if (Dependencies.isNomeLoginMode.value) {
                /** In Nome login mode, call the API to enable/disable temp sessions.
                 *  If succeed, do the same on the local database, otherwise fail */

                val apiResponse = Api().enableDisableTempSessions(
                    tempSessionDaysSettings =
                    editedTempSessionDays.map {
                        // Each edited day becomes one request entry carrying its session id's key,
                        // so two edited days send two entries.
                        EnableDisableTempSessionsRequest.TempSessionDaysSettings( // todo: evaluate object Mapper
                            sessionKey = it.tempSessionId.key,
                            day = it.dayOfWeek,
                            isEnabled = it.isEnabled
                        )
                    })

                // A null response makes the safe call yield null, which is not Succeeded, so it
                // fails like an error status and the local rows stay unchanged.
                if (apiResponse?.status == NomeApiStatus.Succeeded) {
                    // Update the local db reflecting the scheduler data
                    updateDaysAndNotify(
                        storeNumber = storeNumber,
                        editedTempSessionDays = editedTempSessionDays,
                        simple = true
                    )
                    Result.Success(Unit)
                } else {
                    Result.Failure(Unit)
                }
            } else {
                // Otherwise update the local db only
                updateDaysAndNotify(
                    storeNumber = storeNumber,
                    editedTempSessionDays = editedTempSessionDays,
                    simple = false
                )
                Result.Success(Unit)
            }
        }
    }

    /**
     * Runs one updateDay per entry, in list order. When simple is false it also flags the store as
     * needing a save, even if the list is empty.
     */
    private fun updateDaysAndNotify(
        editedTempSessionDays: List<TempSessionDays>,
        storeNumber: String,
        simple: Boolean
    ) {
        // Update local db
        editedTempSessionDays.forEach { tempSessionDays ->
            database.tempSessionDaysQueries.updateDay(
                isEnabled = tempSessionDays.isEnabled,
                tempSessionId = tempSessionDays.tempSessionId,
                selectedDay = tempSessionDays.dayOfWeek
            )
        }

        // The login-mode branch passes true here, so an edit confirmed by the server never sets
        // the needs-save flag.
        if (simple)
            return

        // Mark store as "needs save"
        Dependencies.saveStoreSettingsNeeded("Modified time Intervals for Store: $storeNumber")
    }

    fun getTempSessionsDays(storeNumber: String): List<TempSessionDays> =
        database.tempSessionDaysQueries.selectTempSessionDays(storeNumber = storeNumber)
            .executeAsList()

    fun getTempSessions(storeNumber: String): List<TempSession> =
        database.tempSessionQueries.selectTempSessions(storeNumber = storeNumber)
            .executeAsList()

    /**
     * Arguments are passed by position, so storeNumber must stay before dayOfWeek to match the
     * query's parameters.
     */
    fun getTempSessionsForDay(storeNumber: String, dayOfWeek: Int): List<TempSession> =
        database.tempSessionQueries.selectTempSessionsPerDay(
            storeNumber,
            dayOfWeek
        ).executeAsList()

    /**
     * Builds the session id from the key and the store number. Returns true if the query returns
     * at least one row, false if it returns none.
     */
    fun isSessionEnabledInDay(storeNumber: String, sessionKey: String, dayOfWeek: Int): Boolean =
        database.tempSessionDaysQueries.selectEnabledSessionDayForSessionInDay(
            tempSessionId = Id(sessionKey, storeNumber),
            dayOfWeek = dayOfWeek
        ).executeAsList().isNotEmpty()

    fun getAllActiveTempSessions(storeNumber: String): List<TempSession> =
        database.tempSessionQueries.selectAllActivableTempSessions(storeNumber)
            .executeAsList()

    fun loadTempSessionsWithTasks(storeNumber: String): List<TempSession> =
        database.tempSessionQueries.selectSessionsOfTaskRecurrences(storeNumber)
            .executeAsList()
}
