/*
 * Wraps a corrective actions fragment result in a CorrectiveActionFlowCompleted event, passing the
 * result through unchanged so the flow can react to it.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment

internal object CorrectiveActionResultEvent : (CorrectiveActionsFragment.Result) -> MeasureCameraFlow.Event {
    override fun invoke(result: CorrectiveActionsFragment.Result) = MeasureCameraFlow.Event.CorrectiveActionFlowCompleted(
        result = result
    )
}
