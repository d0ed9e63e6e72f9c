/*
 * Query contract for per-weekday session rows, keyed by session id and an integer day; as a
 * Transacter, several of these calls can run inside one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface TempSessionDaysQueries : Transacter {
    fun selectEnabledSessionDaysForSession(tempSessionId: Id): Query<TempSessionDays>

    fun select(
        tempSessionId: Id,
        dayOfWeek: Int,
    ): Query<TempSessionDays>

    fun selectEnabledSessionDayForSessionInDay(
        tempSessionId: Id,
        dayOfWeek: Int,
    ): Query<TempSessionDays>

    fun selectTempSessionDays(storeNumber: String): Query<TempSessionDays>

    /**
     * Parameter order puts the new flag first, then the session id and day that identify the row
     * to change.
     */
    fun updateDay(
        isEnabled: Boolean,
        tempSessionId: Id,
        selectedDay: Int,
    )

    fun insertDay(day: TempSessionDays)

    fun deleteDay(
        tempSessionId: Id,
        selectedDay: Int,
    )
}
