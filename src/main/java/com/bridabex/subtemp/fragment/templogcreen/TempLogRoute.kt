/*
 * Closed set of destinations, so a when over TempLogRoute can be exhaustive; every case except
 * GoToBle carries the record its destination needs.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution

sealed class TempLogRoute {

    data class GoToMeasure(
        val measurementLogEntry: MeasurementLogEntry,
    ) : TempLogRoute()

    data class ReviewMeasurements(
        val measurementLogEntry: MeasurementLogEntry,
    ) : TempLogRoute()

    data class GoToCorrectiveAction(
        val workflowExecution: WorkflowExecution,
    ) : TempLogRoute()

    /**
     * An object because it carries no data, so every use shares one instance.
     */
    object GoToBle : TempLogRoute()
    data class GoToExportDayLog(val dayLog: DayLog) : TempLogRoute()

}
