/*
 * Logs the throwable's message and turns any error into the flow's FailedToCreateMeasurementLog
 * event, dropping the throwable itself.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.utilities.ZYLog

internal object FailedToCreateMeasurementLogMapper : (Throwable) -> Event {
    override fun invoke(throwable: Throwable): Event {
        ZYLog.log(throwable.message)
        return Event.FailedToCreateMeasurementLog
    }
}
