/*
 * Completed carries a day log and a measurement log that may be null; Aborted carries nothing.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog

sealed class Output {

    data class Completed(
        val dayLog: DayLog,
        val measurementLog: MeasurementLog?
    ) : Output()

    object Aborted : Output()
}
