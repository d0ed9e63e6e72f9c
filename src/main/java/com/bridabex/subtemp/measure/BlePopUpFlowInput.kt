/*
 * Bundles inputs for a BLE pop-up flow: a required log entry and action node, optional session,
 * task metadata, platen, item name and action to update, plus a navigation flag.
 */
package com.bridabex.subtemp.measure

import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession

data class BlePopUpFlowInput(
    val measurementLogEntry: MeasurementLogEntry,
    val measurementSession: MeasurementSession?,
    val taskMeta: TaskMeta?,
    val platen: String? = null,
    val chosenItemName: String? = null,
    val navigateToCorrectiveActions: Boolean,
    val actionNode: ActionNode,
    val actionToUpdate: Action?,
)
