package com.bridabex.subtemp.measure

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.utilities.Constants

/**
 * What saving a measured value needs: the entry and its session (null for a new one), the platen
 * and item name chosen, the action to update (null to take a new action), the value, the method it
 * was measured with and the node it answers.
 */
internal data class SaveMeasurementQuery(
    val measurementLogEntry: MeasurementLogEntry,
    val measurementSession: MeasurementSession?,
    val platen: String?,
    val chosenItemName: String?,
    val actionToUpdate: Action?,
    val actionValue: ActionValue,
    val method: Constants.MeasurementMethod,
    val actionNode: ActionNode,
)
