package com.bridabex.subtemp.measure

import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.utilities.MeasurementVariable

/** The node measured by hand, the variable asked for, and the title and message of the alert. */
internal data class MeasureManuallyQuery(
    val actionNode: ActionNode,
    val variable: MeasurementVariable,
    val alertTitle: String,
    val alertMessage: String,
)
