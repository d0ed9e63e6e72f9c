/*
 * Declares callbacks for a chosen log entry, a workflow execution needing corrective action, and
 * measurement requests for one entry or a whole log.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution

interface OnTempLogFragmentInteractionListener {
    fun onTempLogFragmentInteraction(uri: MeasurementLogEntry)

    fun onTakeCorrectiveActionNow(workflowExecution: WorkflowExecution)

    /**
     * Callback defaults to null, so implementers must handle its absence.
     */
    fun onTakeMeasurementClicked(uri: MeasurementLogEntry, callback: ((newUri: Boolean) -> Unit)? = null)

    fun onTakeMeasurementsClicked(dayLog: DayLog, uri: MeasurementLog)
}
