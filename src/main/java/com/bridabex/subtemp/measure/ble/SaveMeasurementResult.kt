/*
 * Groups every input needed to save one measurement into a single immutable value. The session,
 * platen, chosen item name and action to update may be null, while the log entry, value, method
 * and action node are required.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.Constants

internal data class SaveMeasurementResult(
    val measurementLogEntry: MeasurementLogEntry,
    val measurementSession: MeasurementSession?,
    val platen: String?,
    val chosenItemName: String?,
    val actionValue: ActionValue,
    val method: Constants.MeasurementMethod,
    val actionNode: ActionNode,
    val actionToUpdate: Action?
)
