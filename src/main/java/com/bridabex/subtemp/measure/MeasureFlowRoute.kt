/*
 * Navigation targets for the measure flow; its only case opens corrective action for a session.
 */
package com.bridabex.subtemp.measure

import com.bridabex.subtemp.realm.pojos.MeasurementSession

sealed class MeasureFlowRoute {
    data class GoToCorrectiveAction(
        val measurementSession: MeasurementSession,
    ) : MeasureFlowRoute()
}
