/*
 * Function object that wraps a MeasurementLog in the flow's LoadedMeasurementLog event wherever a
 * (MeasurementLog) -> Event is expected.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.MeasurementLog

internal object LoadedMeasurementLogMapper : (MeasurementLog) -> Event {
    override fun invoke(measurementLog: MeasurementLog): Event =
            Event.LoadedMeasurementLog(measurementLog)
}
