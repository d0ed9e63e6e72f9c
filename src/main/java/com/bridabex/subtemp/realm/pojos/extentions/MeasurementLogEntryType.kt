/*
 * Separates entries tied to a measurement log from daily entries tied to a day log.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.DayLog

sealed class MeasurementLogEntryType {
    data class MeasurementLog(val measurementLog: com.bridabex.subtemp.realm.pojos.MeasurementLog) :
        MeasurementLogEntryType()

    data class Daily(val dayLog: DayLog) : MeasurementLogEntryType()
}
