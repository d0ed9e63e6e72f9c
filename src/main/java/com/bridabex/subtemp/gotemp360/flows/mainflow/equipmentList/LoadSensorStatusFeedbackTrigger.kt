/*
 * Maps isLoadingSensorsReadings to a nullable Unit through toUnitWhenTrue and logs a line each
 * time the state is checked.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue

object LoadSensorStatusFeedbackTrigger : (State) -> Unit? {
    override fun invoke(it: State): Unit? {
        print("query loadSensorStatusFeedback")
        return it.isLoadingSensorsReadings.toUnitWhenTrue
    }
}
