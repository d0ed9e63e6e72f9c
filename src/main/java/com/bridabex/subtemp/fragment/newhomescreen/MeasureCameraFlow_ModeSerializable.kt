/*
 * Converts a MeasureCameraFlow.Mode to and from a flat, string-keyed ModeSerializable. Realm
 * objects are stored as their ids and looked up again on decode, so encode and decode must use the
 * same mode strings.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.utilities.exhaustive
import io.realm.Realm

/**
 * Precondition: for the two measurement modes, the stored ids must match rows in this realm,
 * because the dayLog and measurementLogEntry lookups are forced non-null. Unknown mode strings
 * fall back to Home.
 */
fun MeasureCameraFlow.Mode.Companion.decode(modeSerializable: ModeSerializable, realm: Realm): MeasureCameraFlow.Mode {
    return when (modeSerializable.mode) {
        "home" -> MeasureCameraFlow.Mode.Home
        "multiple_measurements" -> MeasureCameraFlow.Mode.MultipleMeasurements(
            dayLog = realm.where(DayLog::class.java).equalTo("id", modeSerializable.dayLogId).findFirst()!!,
            measurementLog = modeSerializable.measurementLogId?.let {
                // A null id and an id with no matching row both give a null measurementLog.
                realm.where(MeasurementLog::class.java).equalTo("id", it).findFirst()
            },
        )
        "single_measurement" -> MeasureCameraFlow.Mode.SingleMeasurement(
            measurementLogEntry = realm.where(MeasurementLogEntry::class.java).equalTo("id", modeSerializable.measurementLogEntryId).findFirst()!!,
        )
        else -> MeasureCameraFlow.Mode.Home
    }
}

fun MeasureCameraFlow.Mode.encode(): ModeSerializable {
    return when (val mode = this) {
        MeasureCameraFlow.Mode.Home -> ModeSerializable(mode = "home")
        is MeasureCameraFlow.Mode.MultipleMeasurements -> ModeSerializable(
            mode = "multiple_measurements",
            dayLogId = mode.dayLog.id,
            measurementLogId = mode.measurementLog?.id,
        )
        is MeasureCameraFlow.Mode.SingleMeasurement -> ModeSerializable(
            mode = "single_measurement",
            measurementLogEntryId = mode.measurementLogEntry.id
        )
    }.exhaustive
}
