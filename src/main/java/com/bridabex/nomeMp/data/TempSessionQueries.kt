/*
 * Query contract for sessions of a store: lookups by id, by store, and by store and integer
 * weekday, plus insert, update and delete; being a Transacter, calls can be grouped in one
 * transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TempSessionQueries : Transacter {
    fun select(id: Id): Query<TempSession>

    fun insertTempSession(tempSession: TempSession)

    fun selectTempSessionsPerDay(
        storeNumber: String,
        dayOfWeek: Int,
    ): Query<TempSession>

    fun selectTempSessions(storeNumber: String): Query<TempSession>

    fun selectSessionsOfTaskRecurrences(storeNumber: String): Query<TempSession>

    fun selectAllActivableTempSessions(storeNumber: String): Query<TempSession>

    /**
     * Only the times and title change; id selects the row and is passed last.
     */
    fun update(
        startTime: String,
        endTime: String,
        title: String,
        id: Id,
    )

    fun deleteTempSession(id: Id)

    fun deleteAllTempSessions(storeNumber: String)
}
