/*
 * Row marking whether one session is enabled on one integer weekday for a store; the data class
 * supplies equality and copying, and toString gives a readable multi-line form.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import com.bridabex.delightUtils.Id

data class TempSessionDays(
    val tempSessionId: Id,
    val storeNumber: String,
    val dayOfWeek: Int,
    val isEnabled: Boolean,
) {
    class Adapter(val tempSessionIdAdapter: ColumnAdapter<Id, String>)

    override fun toString(): String {
        return """
          |TempSessionDays [
          |  tempSessionId: $tempSessionId
          |  storeNumber: $storeNumber
          |  dayOfWeek: $dayOfWeek
          |  isEnabled: $isEnabled
          |]
        """.trimMargin()
    }
}
