/*
 * Bundles an action node and measurement variable with an alert's title and message; private, so
 * visible only in this file.
 */
package com.bridabex.subtemp.measure

import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.utilities.MeasurementVariable

private data class EnterValueManually(
    val actionNode: ActionNode,
    val variable: MeasurementVariable,
    val alertTitle: String,
    val alertMessage: String,
)
